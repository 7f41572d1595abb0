/*
 * Handles the Firebase instance ID refresh callback. It reads a string from the FirebaseInstanceId
 * singleton, saves it in private "game.statistics" preferences, passes it to storeToken, calls
 * FirebaseMessaging with "all", and logs it under the tag "gcm".
 */
package com.synefen.backend.android.fcm;

import android.content.SharedPreferences;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.google.firebase.messaging.FirebaseMessaging;

/**
 * Clase de Instancia ID.
 * Servicio que trabaja con el token de la instancia
 */
public class GdxGameInstanceIDService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {
        String refreshedToken = FirebaseInstanceId.getInstance().d();
        SharedPreferences myPreferences =
                getSharedPreferences("game.statistics", MODE_PRIVATE);
        SharedPreferences.Editor myEditor = myPreferences.edit();
        myEditor.putString("gcmId", refreshedToken);
        // commit writes synchronously, so the value is on disk before storeToken and the messaging
        // call run.
        myEditor.commit();
        storeToken(refreshedToken);
        FirebaseMessaging.getInstance().a("all");
        Log.d("gcm", refreshedToken);
    }

    private void storeToken(String token) {
        // Sin implementación.
    }
}
