/*
 * Integer resource identifiers for this module's layouts, one static field each.
 */
package com.syletro.notification;

public final class R$layout {
   public static int activity_notification = 2131558445;
   public static int fragment_notification = 2131558550;
   public static int notify_card = 2131558685;

   private R$layout() {
   }
}
