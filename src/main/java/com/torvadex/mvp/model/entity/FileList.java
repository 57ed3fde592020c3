/*
 * Room entity for the "db_offline_file_list" table, keyed by the file string, with sign and cer
 * strings stored beside it. There is one row per file value, and a second row with the same value
 * conflicts on the key.
 */
package com.torvadex.mvp.model.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "db_offline_file_list")
public class FileList {
    @NonNull
    @PrimaryKey
    @ColumnInfo(name = "file")
    private String file;
    @ColumnInfo(name = "sign")
    private String sign;
    @ColumnInfo(name = "cer")
    private String cer;

    public String getCer() {
        return cer;
    }

    public void setCer(String cer) {
        this.cer = cer;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }
}
