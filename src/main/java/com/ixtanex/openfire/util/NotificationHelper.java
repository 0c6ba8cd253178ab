/*
 * Posts and cancels status bar notifications through one shared instance. getInstance builds the
 * instance on its first call and keeps that first Context. On every call it refreshes the static
 * NotificationManager from the Context passed in, so the manager is set before any instance method
 * can run. Each show method builds an Intent for the screen to open, wraps it in a PendingIntent
 * and posts an auto-cancelling notification under the caller's id. A later post with the same id
 * replaces it.
 */
package com.ixtanex.openfire.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;

import com.ixtanex.openfire.R;
import com.ixtanex.openfire.base.BaseApplication;
import com.ixtanex.openfire.bean.UserChatBean;
import com.ixtanex.openfire.chat.ChatActivity;
import com.ixtanex.openfire.chat.DoctorMessageActivity;
import com.ixtanex.openfire.db.User;
import com.ixtanex.openfire.home.MainActivity;

public class NotificationHelper
{
  private static NotificationHelper instance;
  private static NotificationManager notificationManager;
  Context context;

  private NotificationHelper(Context context)
  {
    this.context = context;
  }

  public static NotificationHelper getInstance(Context context)
  {
    if (instance == null)
      instance = new NotificationHelper(context);
    notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
    return instance;
  }

  public void playSound()
  {
    // The sound is a resource of this app, addressed by a fixed numeric id inside an
    // android.resource URI and played through the BaseApplication instance.
    Uri uri = Uri.parse("android.resource://" + this.context.getPackageName() + "/2131623936");
    RingtoneManager.getRingtone(BaseApplication.getInstance(), uri).play();
  }

  public void cancelNotification(int id)
  {
    notificationManager.cancel(id);
  }

  public void showMainNotification(String title, String text, boolean flag, int id)
  {
    Intent intent = new Intent(this.context, MainActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    Notification notification = new Notification.Builder(this.context).setSmallIcon(R.mipmap.doctor_logo).setContentTitle(title).setContentText(text).setContentIntent(PendingIntent.getActivity(this.context, 0, intent, 0)).getNotification();
    notification.flags = (Notification.FLAG_AUTO_CANCEL | notification.flags);
    // Only this method plays the sound; the chat and doctor message notifications post silently.
    playSound();
    notificationManager.notify(id, notification);
  }

  public void showChatNotification(String title, String text, boolean flag, int id, int userKey)
  {
    User user = DatabaseManager.getInstance(this.context).getUser(userKey);
    Intent intent = null;
    // A user id of 0 opens MainActivity. Any other id opens ChatActivity, with the user's details
    // copied into a UserChatBean extra.
    if (user.getUser_id().intValue() != 0)
    {
      intent = new Intent(this.context, ChatActivity.class);
      UserChatBean userChatBean = new UserChatBean();
      userChatBean.head = user.getHead_portrait();
      userChatBean.id = user.getUser_id();
      userChatBean.nickName = user.getNick_name();
      userChatBean.realName = user.getReal_name();
      userChatBean.phone = user.getPhone();
      userChatBean.type = user.getType();
      intent.putExtra("intent_chat_user", userChatBean);
    }
    else
    {
      intent = new Intent(this.context, MainActivity.class);
    }
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    // Using userKey as the request code together with FLAG_UPDATE_CURRENT gives each user a
    // distinct PendingIntent. Its extras are replaced by the newest notification, so tapping opens
    // that user's chat.
    Notification notification = new Notification.Builder(this.context).setSmallIcon(R.mipmap.doctor_logo).setContentTitle(title).setContentText(text).setContentIntent(PendingIntent.getActivity(this.context, userKey, intent, PendingIntent.FLAG_UPDATE_CURRENT)).getNotification();
    notification.flags = (Notification.FLAG_AUTO_CANCEL | notification.flags);
    notificationManager.notify(id, notification);
  }

  public void showDoctorMessageNotification(String title, String text, boolean flag, int id)
  {
    Intent intent = new Intent(this.context, DoctorMessageActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    Notification notification = new Notification.Builder(this.context).setSmallIcon(R.mipmap.doctor_logo).setContentTitle(title).setContentText(text).setContentIntent(PendingIntent.getActivity(this.context, 0, intent, 0)).getNotification();
    notification.flags = (Notification.FLAG_AUTO_CANCEL | notification.flags);
    notificationManager.notify(id, notification);
  }
}
