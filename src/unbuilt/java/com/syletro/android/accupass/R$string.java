/*
 * Holds integer ids of string resources. Each field is only the id used to look up the string, not
 * the text itself.
 */
package com.syletro.android.accupass;

public final class R$string {
    /**
     * Turning an id into text needs a Context or Resources lookup such as getString. The fields
     * are static and not final, so treat them as read-only.
     */
    public static int com_google_firebase_crashlytics_mapping_file_id = 2131951749;
    public static int default_web_client_id = 2131951822;
    public static int firebase_database_url = 2131951992;
    public static int gcm_defaultSenderId = 2131952009;
    public static int google_api_key = 2131952015;
    public static int google_app_id = 2131952016;
    public static int google_crash_reporting_api_key = 2131952017;
    public static int google_storage_bucket = 2131952019;
    public static int project_id = 2131952391;

    private R$string() {
    }
}
