/*
 * Sets up the purchase screen. onCreate takes the application's BillingService, inflates
 * activity_buy and gives the buy button a click dispatcher built from the number 4 and this
 * activity.
 */
package com.ixvabex.core.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.ixvabex.loopplayerii.LoopPlayerApplication
import com.ixvabex.loopplayerii.R
import unnamed.BillingService
import unnamed.OnClickDispatcher

/** The buy screen: its button starts the purchase of the pro version */
class BuyActivity : AppCompatActivity() {
    lateinit var billingService: BillingService

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Application.onCreate runs before any activity's onCreate, so billingService is already
        // set on the application here; the cast requires the application class to be
        // LoopPlayerApplication.
        billingService = (applicationContext as LoopPlayerApplication).billingService
        setContentView(R.layout.activity_buy)
        // The !! throws if activity_buy has no view with the id buy_button.
        findViewById<View>(R.id.buy_button)!!.setOnClickListener(OnClickDispatcher(4, this))
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
