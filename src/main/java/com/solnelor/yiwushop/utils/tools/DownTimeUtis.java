/*
 * Shows a countdown across four TextViews as days, hours, minutes and seconds. A single static
 * CountDownTimer is shared by all callers. downTime builds it without starting it, and
 * downTimeSwitch starts or cancels it, so downTime must run first.
 */
package com.solnelor.yiwushop.utils.tools;

import android.os.CountDownTimer;
import android.widget.TextView;

public class DownTimeUtis {
    private static  CountDownTimer timer;


    /**
     * 时间，时分秒只有相差才有意义，年月日没意义。（s）
     * @param time 倒计时时间（s）
     */
    public static void downTime(long time, final TextView dayText, final TextView hourText, final TextView minuteText, final TextView secondText){

        // Any earlier countdown is cancelled so that two timers never write to the views.
        if(timer != null){
            timer.cancel();
            timer = null;
        }
        // time is given in seconds, and the view updates once per second.
        timer = new CountDownTimer(time * 1000, 1000) {

            public void onTick(long millisUntilFinished) {
                long time = millisUntilFinished / 1000L;
                // For example, 90061 s gives 1 day, 90061 % 86400 = 3661 gives 1 hour, then 61 s
                // gives 1 minute and 1 second.
                String day = (int) time / (3600 * 24) +"";//天数
                String hour = ((int) time % (3600 * 24)) / 3600+"";//小时
                String minute = ((int) time % (3600 * 24)) % 3600 / 60+"";//分数
                String second = ((int) time % (3600 * 24)) % 3600 % 60+"";//秒数

                // Hours, minutes and seconds are padded to two digits; days are not.
                if(hour.length() < 2) {
                    hour = "0" + hour;
                }
                if(minute.length() < 2){
                    minute = "0" + minute;
                }
                if(second.length() <2){
                    second = "0" + second;
                }
                dayText.setText(day + "天");
                hourText.setText(hour);
                minuteText.setText(minute);
                secondText.setText(second);
            }

            public void onFinish() {
            }
        };
    }

    public static void downTimeSwitch(boolean bool){
        if(bool){
            timer.start();
        } else {
            timer.cancel();
        }
    }

}
