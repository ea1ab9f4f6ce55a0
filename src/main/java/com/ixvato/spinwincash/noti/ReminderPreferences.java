/*
 * Reads the reminder time from the private "RemindMePref" preferences and returns hour 20 and
 * minute 0 when nothing is stored.
 */
package com.ixvato.spinwincash.noti;

import android.content.Context;
import android.content.SharedPreferences;

public class ReminderPreferences {

   private SharedPreferences preferences;
   private SharedPreferences.Editor editor;

   public ReminderPreferences(Context context){
       preferences = context.getSharedPreferences("RemindMePref",0);
       editor = preferences.edit();
   }
   public int getHour(){ // by default the Notification will be set at 8 PM
       return preferences.getInt("hour",20);
   }
    public int getMinute(){
        // The minute is stored under the key "min".
        return preferences.getInt("min",0);
    }
}
