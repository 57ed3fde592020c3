#!/usr/bin/env bash
# Makes the stand-in server's self-signed certificate for every host in stubs/server/hosts, and a
# trust store (the JDK's CA list plus that certificate) that the test and start runs trust.
# Usage: build/stub-tls.sh <out dir> <hosts file>
set -eu
out=$1; hosts=$2; pass=changeit
[ -f "$out/truststore.p12" ] && [ "$out/truststore.p12" -nt "$hosts" ] && exit 0
rm -rf "$out"; mkdir -p "$out"
san=$(awk '!/^#/ && NF >= 2 {printf "dns:%s,", $2}' "$hosts")ip:127.0.0.1
keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname CN=stub-server \
  -ext "SAN=$san" -storetype PKCS12 -keystore "$out/server.p12" -storepass $pass -keypass $pass >/dev/null
keytool -exportcert -rfc -alias stub -keystore "$out/server.p12" -storepass $pass -file "$out/stub.crt" >/dev/null
cacerts=$(dirname "$(dirname "$(readlink -f "$(command -v java)")")")/lib/security/cacerts
keytool -importkeystore -noprompt -srckeystore "$cacerts" -srcstorepass $pass \
  -destkeystore "$out/truststore.p12" -deststoretype PKCS12 -deststorepass $pass >/dev/null 2>&1
keytool -importcert -noprompt -alias stub-server -file "$out/stub.crt" -keystore "$out/truststore.p12" -storepass $pass >/dev/null
