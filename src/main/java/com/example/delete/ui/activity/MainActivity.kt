/*
 * Main screen that lists stored messages and gates ads on a per-day premium flag. onCreate applies
 * the saved theme, builds the StorageViewModel, registers an observer on its groups and asks for
 * all posts, so the list is drawn later by showMessages rather than inline. It then reads the
 * premium day, loads ads only for non-premium users, wires the switch, swipe-refresh and item
 * swipes, and starts NotificationService. onResume shows a loaded interstitial after a short delay
 * and toggles the list against a warning depending on notification-listener access. The companion
 * holds state and helpers that other classes call with this activity as an argument.
 */
package com.example.delete.ui.activity

import android.Manifest
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableInt
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.codepundit.whatsdeletedmessages.R
import app.ads.AdRemovalListener
import app.ads.ClearAllConfirmListener
import app.ads.DeleteMessageListener
import app.ads.DismissDialogListener
import app.ads.DismissListener
import app.ads.MessageListObserver
import app.ads.MessageSwipeCallback
import app.ads.NoOpDialogListener
import app.ads.NotificationSwitchListener
import app.ads.RateAppListener
import app.ads.SwipeRefreshListener
import app.storage.StorageViewModel
import app.cache.entity.UserEntity
import app.ui.adapters.MessageAdapter
import com.example.delete.service.NotificationService
import com.example.delete.ui.setting.HelpActivity
import com.example.delete.ui.status.RecentStatusActivity
import app.util.AppConfig
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.google.android.gms.ads.reward.RewardedVideoAd

import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date

/**
 * The activity is itself a function of (UserEntity, String), so it can be handed to other objects
 * as a click callback; the string picks the action.
 */
class MainActivity : AppCompatActivity(), (UserEntity, String) -> Unit {

    // Getting messages from database
    lateinit var storageViewModel: StorageViewModel
    /**
     * Set only by showMessages, so getAdapter fails before the first list has arrived.
     */
    lateinit var adapter: MessageAdapter
    /**
     * Created in onCreate and read by onResume and showInterstitialAd, which therefore must not
     * run before onCreate.
     */
    public lateinit var interstitialAd: InterstitialAd

    override fun invoke(post: UserEntity, type: String) {
        // Type strings other than "delete" and "next" fall through and do nothing.
        when(type){
            "delete" -> {
                val alertDialogBuilder = AlertDialog.Builder(this)
                alertDialogBuilder.setTitle("Delete")
                alertDialogBuilder.setMessage("Are you sure you want clear all messages?")
                // The dialog only asks; the listener receives this activity and the tapped entry
                // to act on a "Yes".
                alertDialogBuilder.setPositiveButton("Yes", DeleteMessageListener(this, post))
                alertDialogBuilder.setNegativeButton("No", DismissListener())
                val alertDialog = alertDialogBuilder.create()
                alertDialog.show()
                // Buttons exist only after show(), so recoloring has to follow it.
                alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK)
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK)
            }
            "next" -> {
                //If you are not using premium app.
                if(!AppConfig.enabled) {
                    // An interstitial is requested first, then the chat screen opens on top of it.
                    showInterstitialAd()
                }
                // The chat screen receives the sender name and group flag as extras.
                val intent = Intent(this, ChattingListActivity::class.java)
                intent.putExtra("userName",post.msgSenderName)
                intent.putExtra("isGroup",post.msgIsGroup)
                startActivity(intent)
                overridePendingTransition(R.anim.nav_default_enter_anim, R.anim.nav_default_exit_anim)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Stored in the companion so code holding no activity reference can reach these
        // preferences.
        appPreferences = getSharedPreferences("PREF_NAME", Context.MODE_PRIVATE)

        // The saved theme id, falling back to AppTheme, goes into the shared ObservableInt before
        // setTheme.
        themeConfig.set(appPreferences.getInt("PREF_THEME", R.style.AppTheme))
        // setTheme must come before setContentView so the layout inflates with the chosen theme.
        setTheme(themeConfig.get())

        setContentView(R.layout.activity_main)

        // Ad SDK setup; the listener ignores the completion status, so ad loads below do not wait
        // for it.
        MobileAds.initialize(this, EmptyAdListener);

        storageViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(StorageViewModel::class.java)

        // Lifecycle-bound, so updates stop when this activity is destroyed.
        storageViewModel.groups.observe(this, MessageListObserver<Any>(this))

        // The result is not kept. The UI updates through the groups observer registered above.
        storageViewModel.getAllPost()


        // "dd" yields the day of month, so currentDate is "01".."31" and toInt gives 1..31.
        val dateFormat = SimpleDateFormat("dd")
        val date = Date()
        val currentDate = dateFormat.format(date)

        // Premium holds only when the stored day equals today's day. Example: stored 14 and today
        // the 14th gives true; on the 15th it gives false. The default -1 never matches, so a
        // missing key means not premium.
        val isPremiumEnabled = this.getSharedPreferences(
                "Setting_config",
                Context.MODE_PRIVATE
        ).getInt("premium_status",-1) == currentDate.toInt()

        // Written to a global flag that invoke, onResume, the menu and showInterstitialAd all
        // read.
        AppConfig.enabled = isPremiumEnabled

        notificationPrefs = this.getSharedPreferences("Notification_DATA",
                Context.MODE_PRIVATE
        )

        interstitialAd = InterstitialAd(this)

        // The unit id must be set before loadAd is called.
        interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID")

        // Premium users skip both ad loads, so interstitialAd stays created but unloaded.
        if(!AppConfig.enabled) {
            if(adViewEnabled) {
                val adView = findViewById<AdView>(R.id.adView)
                adView.loadAd(
                    AdRequest.Builder()
                        .build()
                )
            }
            if(interstitialEnabled){
                interstitialAd.loadAd(
                        AdRequest.Builder()
                                .build()
                )
            }
        }

        // Check notification permission service is working or not.
        val sw_on_off = findViewById<Switch>(R.id.sw_on_off)
        // The listener receives this activity so it can act on the toggle.
        sw_on_off.setOnClickListener(NotificationSwitchListener(this))

        val swr_refresh_messages = findViewById<SwipeRefreshLayout>(R.id.swr_refresh_messages)
        swr_refresh_messages.setOnRefreshListener(SwipeRefreshListener(this))

        // Defaults to inactive; the block below overrides it when the stored service_status is
        // true.
        val tv_status = findViewById<TextView>(R.id.tv_status)
        tv_status.text = "Notification reading inactive."
        // Reads the flag saved under Notification_DATA; false when absent.
        if (notificationPrefs.getBoolean("service_status", false)) {
            val tv_status = findViewById<TextView>(R.id.tv_status)
            tv_status.text = "Notification reading active."
            val sw_on_off = findViewById<Switch>(R.id.sw_on_off)
            sw_on_off.isChecked = true
            val tv_warning_msg = findViewById<TextView>(R.id.tv_warning_msg)
            tv_warning_msg.text =
                    "Waiting for new messages. We will store all the messages you receive from now.(Messages will not be stored if you didn't enable notification service for this app)"
        }

        // Started on every onCreate, including after recreate.
        val serviceIntent = Intent(this,NotificationService::class.java)
        startService(serviceIntent)

        // Extras parsing is wrapped so a bad extra cannot abort onCreate.
        try{
            var intent : Intent = getIntent()
            var extra : Bundle? = intent.extras
            if(extra!=null){
                var senderName = extra!!.getString("Sender")
                // A null or empty Sender shows no toast.
                if(senderName!=null && senderName!=""){
                    Toast.makeText(this, "Showing messages from ${senderName}",Toast.LENGTH_SHORT).show()
                }
            }
        }catch (e : Exception){}

        // Enable swiping on message items.
        val callback: ItemTouchHelper.Callback = MessageSwipeCallback(this, this)
        // The swipe callback receives this activity both as context and as the (UserEntity,
        // String) callback.
        val itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper.attachToRecyclerView(findViewById<RecyclerView>(R.id.rv_message_list))
    }

    override fun onResume() {
        super.onResume()

        /* If you are not using premium app and add is loaded. */
        /* Short delay after getting back from another activity */
        if(!AppConfig.enabled) {
            // Only a loaded ad is scheduled, and showInterstitialAd rechecks premium when the
            // delayed task runs.
            if (interstitialAd.isLoaded && interstitialEnabled) {
                // Posted on the main thread and runs showDelayMillis later, 500 ms by default.
                Handler().postDelayed(object : Runnable {
                    override fun run() {
                        showInterstitialAdDelayed(this@MainActivity)
                    }
                }, showDelayMillis)
                // Marked false once an ad has been scheduled.
                interstitialPending = false
            }
        }

        // Stays false if the setting lookup throws, so the warning path is taken.
        var enabled = false
        try {
            val packageName = applicationContext.packageName
            // A null value throws when assigned to the non-null String, which the catch turns into
            // "not enabled".
            val enableAppList: String = Settings.Secure.getString(contentResolver, "enabled_notification_listeners")
            // Case-sensitive substring search of this app's package name in the setting's value.
            enabled = enableAppList.contains(packageName, false)
        } catch (e: Exception) {}

        // Runs on every resume, so the access dialog reappears each time until the user grants
        // access.
        if (!enabled) {
            val rv_message_list = findViewById<RecyclerView>(R.id.rv_message_list)
            val tv_warning_msg = findViewById<TextView>(R.id.tv_warning_msg)
            rv_message_list.visibility = View.GONE
            tv_warning_msg.visibility = View.VISIBLE
            // Shown after the list is hidden, so the warning is behind the dialog.
            showNotificationAccessDialog()
        } else {
            val rv_message_list = findViewById<RecyclerView>(R.id.rv_message_list)
            val tv_warning_msg = findViewById<TextView>(R.id.tv_warning_msg)
            rv_message_list.visibility = View.VISIBLE
            tv_warning_msg.visibility = View.GONE
        }
    }

    /**
     * Shows alert dialog to allow user to enable notification service permission.
     */
    fun showNotificationAccessDialog() {
        val dialogBuilder = AlertDialog.Builder(this)
        dialogBuilder.setTitle(getString(R.string.app_name))
        dialogBuilder.setMessage("For this app to work, you need to enable the Notification Service Permission. Enable it now?")
        // No negative button, so the dialog closes only via Allow or dismissal.
        dialogBuilder.setPositiveButton("Allow",DialogInterface.OnClickListener { dialog, which ->
            val intent = Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS")
            // Needed because the settings screen is started from the application context, not this
            // activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            applicationContext.startActivity(intent)
        })
        val alerts = dialogBuilder.create()
        alerts.show()
        // Recolor only after show(), when the button exists.
        alerts.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK)
    }

    /**
     * Creates the options menu.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.dashboard, menu)
        // Returning true makes the inflated menu visible.
        return true
    }

    /**
     * Defines click behaviour for items in top menu.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Each handled item returns true; unknown items go to the superclass.
        when(item.getItemId()){
            R.id.action_help -> {
               val intent = Intent(this, HelpActivity::class.java)
                startActivity(intent)
                overridePendingTransition(R.anim.nav_default_enter_anim, R.anim.nav_default_exit_anim)
                return true
            }
            R.id.action_rate_app -> {
                val alertDialogBuilder = AlertDialog.Builder(this)
                alertDialogBuilder.setTitle(getString(R.string.rating_title))
                alertDialogBuilder.setMessage(getString(R.string.rating_message))
                // The rating listener receives this activity; "No" just dismisses.
                alertDialogBuilder.setPositiveButton(getString(R.string.yes), RateAppListener(this))
                alertDialogBuilder.setNegativeButton(getString(R.string.no), DismissDialogListener())
                val alertDialog = alertDialogBuilder.create()
                alertDialog.show()
                alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK)
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK)
                return true
            }
            // Plain-text share through the system chooser.
            R.id.action_share_app -> {
                // Sharing app.
                val i = Intent()
                i.action = Intent.ACTION_SEND
                i.putExtra(
                    Intent.EXTRA_TEXT,
                    "Hey, Check out WhatsDelete .By this app you can see WhatsApp messages even after they are deleted 😳😳 \n\nDownload Now 😃\n\nhttp://play.google.com/store/apps/details?id=com.example.whatsdeletedmessages"
                )

                i.type = "text/plain"
                startActivity(i)
                return true
            }
            R.id.action_no_add -> {
                // Premium users get a toast instead of the ad-free offer.
                if(!AppConfig.enabled) {
                    val alertDialogBuilder = AlertDialog.Builder(this)
                    alertDialogBuilder.setTitle("ADS FREE")
                    alertDialogBuilder.setMessage("Please watch full video to get the ads free version till midnight.")
                    // The GO listener receives this activity to start the ad-free flow.
                    alertDialogBuilder.setPositiveButton("GO", ClearAllConfirmListener(this))
                    alertDialogBuilder.setNegativeButton("Cancel", NoOpDialogListener())
                    val alertDialog = alertDialogBuilder.create()
                    alertDialog.show()
                    alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK)
                    alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK)
                }else{
                    // Shown when AppConfig.enabled is already true.
                    Toast.makeText(this, getString(R.string.already_using_premium_app), Toast.LENGTH_SHORT).show()
                }
                return true
            }
            R.id.action_story -> {
                // Getting all permission needed to read status.
                val permission = ArrayList<String>()

                // Only permissions not yet granted are collected, so an already granted one is
                // never requested again.
                for (p in storagePermissions) {
                    if (ContextCompat.checkSelfPermission(this,p) != PackageManager.PERMISSION_GRANTED) {
                        permission.add(p)
                    }
                }
                // Open activity if all permissions granted.
                if (!permission.isEmpty()) {
                    // Request code 100 identifies this request in the permission result callback.
                    val array = permission.toTypedArray()
                    // This branch only requests permissions and does not open the status screen.
                    ActivityCompat.requestPermissions(this, array, 100)
                }else{
                    // Reached only when every storage permission is already granted.
                    val intent = Intent(this, RecentStatusActivity::class.java)
                    startActivity(intent)
                    overridePendingTransition(R.anim.nav_default_enter_anim, R.anim.nav_default_exit_anim)
                }
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * Shows the interstitial ad unless the premium version is active.
     */
    fun showInterstitialAd() {
        // Rechecks both flags itself, so callers may invoke it without checking premium.
        if (!AppConfig.enabled && interstitialEnabled) {
            interstitialAd.show()
        }
    }

    /**
     * Empty listener for the Mobile Ads SDK initialization.
     */
    object EmptyAdListener : OnInitializationCompleteListener {
        /**
         * Empty body: initialization result is ignored.
         */
        override fun onInitializationComplete(p0: InitializationStatus?) {}
    }

    /**
     * Static helpers take the activity as an argument, so Java classes can call them without an
     * instance.
     */
    public companion object {
        /**
         * Assigned in onCreate; reading it before the first onCreate throws.
         */
        lateinit var appPreferences: SharedPreferences

        @JvmStatic
        fun resetPremiumStatus(ctx: MainActivity) {
            // Same "dd" day format as onCreate, so the stored value matches that day's check.
            val dateFormat = SimpleDateFormat("dd")
            val date = Date()
            val currentDate = dateFormat.format(date)

            val editor = ctx.getSharedPreferences(
                "Setting_config",
                Context.MODE_PRIVATE
            ).edit()
            // Stores today's day of month, e.g. 14 on the 14th, making onCreate's comparison true
            // until the day changes.
            editor.putInt("premium_status", Integer.parseInt(currentDate))
            editor.apply()
            editor.commit()
            // Recreating reruns onCreate, which rereads premium_status, sets AppConfig.enabled
            // and skips loading ads.
            ctx.recreate()
        }
        // Called from the delayed handler in onResume.
        @JvmStatic
        fun showInterstitialAdDelayed(ctx: MainActivity){
            ctx.showInterstitialAd()
        }
        /**
         * Shared across instances, so the theme value survives recreate.
         */
        @JvmField
        val themeConfig = ObservableInt()
        /**
         * Throws if showMessages has not yet assigned the adapter.
         */
        @JvmStatic
        fun getAdapter(ctx: MainActivity) : MessageAdapter {
            return ctx.adapter
        }
        /**
         * Shows a blocking progress dialog, then requests a rewarded video.
         */
        @JvmStatic
        fun loadRewardedVideo(ctx: MainActivity){
            // The dialog is passed to AdRemovalListener below, which receives it along with the
            // activity.
            val pd = ProgressDialog(ctx);
            pd.setMessage("Please wait...");
            pd.show()
            // The rewarded instance is stored on the activity so later code can reach it.
            ctx.mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(ctx)
            val adParams = AdRequest.Builder().build()
            // When rewardedAdEnabled is false, no load is issued.
            if(ctx.rewardedAdEnabled) {
                ctx.mRewardedVideoAd.loadAd(
                    "YOUR_REWARDED_AD_UNIT_ID",
                    adParams
                )
            }

            // The listener is attached after the load call and receives both the activity and the
            // progress dialog.
            ctx.mRewardedVideoAd.setRewardedVideoAdListener(AdRemovalListener(ctx,pd))
        }
        /**
         * Rebuilds the list from scratch with each call: warning visibility, sort order, then a
         * new adapter.
         */
        @JvmStatic
        fun showMessages(ctx: MainActivity,messagesFromDatabase: List<UserEntity>) {

            // The warning shows only for an empty list and hides for any entry.
            if (messagesFromDatabase.size > 0) {
                val tv_warning_msg = ctx.findViewById<TextView>(R.id.tv_warning_msg)
                tv_warning_msg.visibility = View.GONE
            } else {
                val tv_warning_msg = ctx.findViewById<TextView>(R.id.tv_warning_msg)
                tv_warning_msg.visibility = View.VISIBLE
            }
            // Lists of zero or one item are left unsorted.
            if (messagesFromDatabase.size > 1) {
                messagesFromDatabase.let {
                    if (messagesFromDatabase.size > 1)
                        // The list is sorted in place. Example: o1 at 1000 ms and o2 at 2000 ms
                        // returns 1, so o2 precedes o1. Null timestamps throw inside and yield -1.
                        Collections.sort(it, java.util.Comparator { o1, o2 ->
                            try {
                                // Newest first: returns 1 when o2 is later, so later timestamps
                                // sort ahead, and 0 for equal timestamps.
                                if (o2!!.msgTimeInMillis!!.toLong() > o1!!.msgTimeInMillis!!.toLong())
                                    1
                                else if (o2.msgTimeInMillis < o1.msgTimeInMillis)
                                    -1
                                else
                                    0
                            } catch (e: Exception) {
                                -1
                            }
                        })
                }
            }

            // Each call replaces the adapter, so getAdapter returns the latest one.
            ctx.adapter = MessageAdapter(ctx, messagesFromDatabase)
            val recyclerView: RecyclerView =
                ctx.findViewById<RecyclerView>(R.id.rv_message_list)
            // A vertical, non-reversed layout, so the newest message sits at the top.
            recyclerView.setLayoutManager(LinearLayoutManager(ctx, LinearLayoutManager.VERTICAL, false))
            // Looks the same RecyclerView up again and attaches the new adapter to it.
            val recycle_list = ctx.findViewById<RecyclerView>(R.id.rv_message_list).also {
                it.adapter = ctx.adapter
            }

            (recycle_list.adapter as MessageAdapter).notifyDataSetChanged()
        }
    }

    /**
     * Defines the storage permissions (needed to read status).
     */
    val storagePermissions = arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    /**
     * Defines instances variables.
     */
    lateinit var mRewardedVideoAd : RewardedVideoAd
    /**
     * Gates loading of the banner in onCreate.
     */
    var adViewEnabled = true
    @JvmField
    var showDelayMillis : Long = 500
    /**
     * Checked both before loading and before showing the interstitial.
     */
    var interstitialEnabled = true
    /**
     * Gates the load in loadRewardedVideo.
     */
    var rewardedAdEnabled = true
    /**
     * Starts true and is cleared once onResume schedules an interstitial.
     */
    @JvmField
    var interstitialPending = true
    /**
     * Assigned in onCreate from the Notification_DATA file.
     */
    lateinit var notificationPrefs: SharedPreferences

    /**
     * Looks up a view by id, caching the result; the Java listeners call it.
     */
    private val viewCache = HashMap<Int, View>()
    /**
     * The first lookup of an id stores the view; later calls return it without searching again,
     * for the life of this instance.
     */
    fun getCachedView(id: Int): View = viewCache.getOrPut(id) { findViewById(id) }
}
