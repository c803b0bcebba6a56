package notification

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import app.weather.work.NotificationChannels
import channels.ChannelSettings
import com.torraria.forecast.R
import util.AddressMapper

/** The "working" notification of the foreground weather worker, on the general channel. */
object UpdateNotifications {

    @JvmStatic
    fun createNotification(context: Context): Notification {
        if (Build.VERSION.SDK_INT >= 26) {
            ensureGeneralChannel(context)
        }
        return AddressMapper.buildServiceNotification(context)
    }

    /** Creates the general channel, or renames it for the current language. API 26 and later. */
    @JvmStatic
    fun ensureGeneralChannel(context: Context) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val name = context.getString(R.string.not_channel_name_general)
        val channel = NotificationChannels.getGeneralChannel(manager)
            ?: NotificationChannels.createGeneralChannel(name)
        channel.name = name
        NotificationChannels.disableBadge(channel)
        ChannelSettings.applyDefaults(channel)
        ChannelSettings.applyOptions(channel)
        manager.createNotificationChannel(channel)
    }
}
