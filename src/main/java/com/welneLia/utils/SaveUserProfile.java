/*
 * Copies each UserDetails field into a fixed preference key in one editor and applies them
 * together; the nested corporate, card and card-image objects are read only when present.
 */
package com.welneLia.utils;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.welneLia.entity.UserDetails;

/** Stores the profile the server returned in the preferences the screens read it from. */
public class SaveUserProfile {

    public static void save(Context context, UserDetails user) {
        // A null profile writes nothing and leaves the stored values as they were.
        if (user == null) return;
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        put(editor, "full_name", user.getUserName());
        put(editor, "email", user.getEmailId());
        put(editor, "phone", user.getPhoneNo());
        put(editor, "phone_code", user.getPhoneCode());
        put(editor, "gender", user.getGender());
        put(editor, "employeeID", user.getEmployeeID());
        put(editor, "birthday", user.getBirthday());
        put(editor, "anniversary", user.getAnniversary());
        put(editor, "designation", user.getDesignation());
        put(editor, "hobbies", user.getHobbies());
        put(editor, "personal_email", user.getPersonalEmail());
        put(editor, "user_image", user.getUserImage());
        put(editor, "corporate_name", user.getName());
        // When the corporate or card object is absent, its keys keep whatever was stored before.
        if (user.getCorporate() != null) {
            put(editor, "corporate_logo_path", user.getCorporate().getCorporate_logo());
            put(editor, "action_bar_logo_path", user.getCorporate().getActionBarLogo());
        }
        // isManager is checked against null, so it is a boxed value; null skips the write rather
        // than failing on unboxing.
        if (user.isManager() != null) editor.putBoolean("is_manager", user.isManager());
        if (user.getCard() != null) {
            put(editor, "card_id", user.getCard().getCardId());
            put(editor, "expiry_date", user.getCard().getCardExpiryDate());
        }
        if (user.getCardImage() != null)
            put(editor, "getCard_image_path", user.getCardImage().getCard_image_path());
        // apply updates the in-memory preferences at once and writes to disk in the background.
        editor.apply();
    }

    private static void put(SharedPreferences.Editor editor, String key, String value) {
        // Null becomes "" so each key holds a string; putString with null would remove the key
        // instead.
        editor.putString(key, value == null ? "" : value);
    }
}
