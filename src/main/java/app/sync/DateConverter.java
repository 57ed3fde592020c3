/*
 * Room type converters that store Date fields as epoch milliseconds in a Long column and restore
 * them, mapping null to null in both directions.
 */
package app.sync;

import androidx.room.TypeConverter;

import java.util.Date;

/**
 * Room日期类型转换工具类
 */
public class DateConverter {

    /**
     * 将 Long 类型时间戳转换为 Date 类型实体
     * */
    @TypeConverter
    public static Date fromTimestamp(Long timestamp) { // timestamp 时间戳，单位毫秒
        return timestamp == null ? null : new Date(timestamp);// 返回时间戳的Date格式
    }

    /**
     * 将Date类型实体转换为 Long 类型时间戳
     *
     * @param date 时间Date
     * @return Long 类型时间戳
     */
    @TypeConverter
    public static Long toTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }

}
