/*
 * Shows a layout whose quit button finishes this activity.
 */
package com.welneLia.kotlin.gamezop.activity

import android.os.Bundle
import com.welneLia.application.AppBaseActivity
import com.welneLia.databinding.GzNoOpponentsBinding

class GzNoOpponents : AppBaseActivity() {
    private lateinit var binding: GzNoOpponentsBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = GzNoOpponentsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Quitting only calls finish.
        binding.btnQuit.setOnClickListener {
            finish()
        }
    }
}
