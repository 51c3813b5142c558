/*
 * Hosts the map screen and a menu that opens the saved locations or routes list. On creation it
 * starts billing and adds the map fragment as the whole content.
 */
package com.telrimex.fakegps

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity

import com.telrimex.fakegps.billing.BillingDataSource
import com.telrimex.fakegps.ui.home.MapsFragment
import com.telrimex.fakegps.ui.saved.SavedActivity

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint(AppCompatActivity::class)
class MainActivity : Hilt_MainActivity() {

    @Inject lateinit var billingDataSource: BillingDataSource

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        billingDataSource.start()
        // Only on a fresh start, because after recreation the fragment manager restores the
        // fragment itself and adding again would stack a second map.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(android.R.id.content, MapsFragment()).commitNow()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val routes = item.itemId == R.id.action_saved_routes
        if (!routes && item.itemId != R.id.action_saved_locations) return super.onOptionsItemSelected(item)
        val intent = Intent(this, SavedActivity::class.java).putExtra("routes", routes)
        // Launched from the fragment so its onActivityResult gets the pick, with 144 for routes
        // and 133 for locations; with no fragment nothing opens, yet the item counts as handled.
        supportFragmentManager.findFragmentById(android.R.id.content)?.startActivityForResult(intent, if (routes) 144 else 133)
        return true
    }
}
