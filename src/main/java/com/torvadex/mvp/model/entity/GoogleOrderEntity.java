/*
 * Room entity for the "db_google_order" table, one row per purchase record holding payid,
 * packageName, productid, recp and orderid. Room builds rows with the five-argument constructor,
 * whose parameter names match the fields; the no-argument one is @Ignore and is meant for app
 * code.
 */
package com.torvadex.mvp.model.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 *GooglePlay订单记录
 */
@Entity(tableName = "db_google_order")
public class GoogleOrderEntity {

    @ColumnInfo(name = "payid")
    private String payid;
    @ColumnInfo(name = "packageName")
    private String packageName;
    @ColumnInfo(name = "productid")
    private String productid;
    /**
     * recp is the key, not orderid, so two records with the same recp conflict even when their
     * order IDs differ. It must be non-null.
     */
    @NonNull
    @PrimaryKey
    @ColumnInfo(name = "recp")
    private String recp;
    @ColumnInfo(name = "orderid")
    private String orderid;

    /**
     * Prints all five fields, including the key recp.
     */
    @Override
    public String toString() {
        return "GoogleOrderEntity{" +
                "payid='" + payid + '\'' +
                ", packageName='" + packageName + '\'' +
                ", productid='" + productid + '\'' +
                ", recp='" + recp + '\'' +
                ", orderid='" + orderid + '\'' +
                '}';
    }

    /**
     * Leaves recp null, so setRecp must be called before the row is inserted.
     */
    @Ignore
    public GoogleOrderEntity() {
    }

    public GoogleOrderEntity(String payid, String packageName, String productid, String recp, String orderid) {
        this.payid = payid;
        this.packageName = packageName;
        this.productid = productid;
        this.recp = recp;
        this.orderid=orderid;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getPayid() {
        return payid;
    }

    public String getRecp() {
        return recp;
    }

    public String getProductid() {
        return productid;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPayid(String payid) {
        this.payid = payid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public void setRecp(String recp) {
        this.recp = recp;
    }
}
