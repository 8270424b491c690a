/*
 * Maps each view id name in this module to its integer resource identifier, one static field per
 * name, so code can refer to views by name.
 */
package com.syletro.notification;

public final class R$id {
   public static int card_notify_image1 = 2131361971;
   public static int card_notify_image2 = 2131361972;
   public static int ivClose = 2131362380;
   public static int llNotificationHint = 2131362475;
   public static int lyEmpty = 2131362501;
   public static int ly_left = 2131362526;
   public static int notification_pager = 2131362627;
   public static int notification_tab_layout = 2131362628;
   public static int notify_image = 2131362629;
   public static int notify_title = 2131362630;
   public static int progress_view = 2131362688;
   public static int recycler_progress = 2131362700;
   public static int rvNotification = 2131362729;
   public static int swipeRefreshLayout = 2131362832;
   public static int switcher = 2131362833;
   public static int tvIsAD = 2131363032;
   public static int tvTime = 2131363203;

   /**
    * The empty private constructor prevents instances, so the class only holds static values.
    */
   private R$id() {
   }
}
