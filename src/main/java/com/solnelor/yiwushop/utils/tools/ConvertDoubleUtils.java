package com.solnelor.yiwushop.utils.tools;

import com.solnelor.yiwushop.solnelor.tools.AhLog;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class ConvertDoubleUtils {

    public static String doubleConvertString(String str){
        if(str == null || str.equals(""))
            str = "0";
        // Null, empty or unparsable input formats as "0.00"; values are rounded to two decimals,
        // e.g. "3.456" gives "3.46", with a '.' whatever the device's locale.
        DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));//格式化小数，不足的补0
        double dou = 0;
        try{
            dou =Double.valueOf(str);//返回保存指定的double值的 Double 对象。
        } catch (NumberFormatException e){
            AhLog.e("ConvertDoubleUtils::", "参数只能是数字或者为‘.’");
        }
        return df.format(dou);//返回
    }

    public static double convertDouble(String str){
        if(str == null || str.equals(""))
            str = "0";
        DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));//格式化小数，不足的补0
        double dou = 0;
        try{
            dou =Double.valueOf(str);//返回保存指定的double值的 Double 对象。
        } catch (NumberFormatException e){
            AhLog.e("ConvertDoubleUtils::", "参数只能是数字或者为‘.’");
        }
        // The number is formatted then parsed back, so it rounds to two decimals; the format writes
        // a '.' whatever the device's locale, so the parse reads it.
        return Double.valueOf(df.format(dou));//返回
    }
}
