/*
 * Stand-in for the iFlytek speech SDK, which no registry serves: the app only creates the
 * utility object; no speech is produced.
 */
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {

    public static SpeechUtility createUtility(Context context, String params) {
        return new SpeechUtility();
    }
}
