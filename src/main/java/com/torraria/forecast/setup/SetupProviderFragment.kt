/*
 * The first setup step, where a weather provider is picked from radio buttons built at runtime. It
 * reads two parallel string arrays of names and ids and offers only the enabled providers. It
 * checks the saved provider, or else the first one offered. The stepper's next button calls
 * onContinue. That method blocks premium providers for non-premium users and sends key-needing
 * providers to a key dialog; any other provider is saved and setup is marked complete. A key
 * entered in the dialog comes back through onApiKeyEntered and is validated in a coroutine.
 */
package com.torraria.forecast.setup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import app.premium.PremiumGate
import app.setup.tasks.showKeyError
import app.setup.tasks.validateProviderKey
import app.ui.binding.WelcomeFragmentBinding
import com.torraria.forecast.R
import dialogs.KeyDialogFragment
import geocoding.GeocoderHolder
import kotlinx.coroutines.launch
import prefs.AppPreferences

/**
 * Setup step 1: the weather provider. A provider that needs an API key asks for it (the key is
 * checked with the provider before anything is saved); one that needs none is saved at once.
 */
class SetupProviderFragment : Fragment(), KeyDialogFragment.Listener {

    lateinit var binding: WelcomeFragmentBinding

    private lateinit var providerGroup: RadioGroup

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = WelcomeFragmentBinding(inflater.inflate(R.layout.fragment_setup_providers, container, false))
        binding.root.findViewById<TextView>(R.id.welcome_subtext).setText(R.string.setup_provider_prompt)

        // names[i] is the label for ids[i]; both arrays are indexed by the same positions.
        val names = resources.getStringArray(R.array.setup_provider_entries)
        val ids = resources.getStringArray(R.array.setup_provider_values)
        // Only the providers that can give weather here are offered.
        val offered = ids.indices.filter { GeocoderHolder.instance().providers().providerFor(ids[it]).isEnabled() }
        val current = AppPreferences.instance().getWeatherProvider()
        providerGroup = RadioGroup(requireContext())
        // n counts the offered buttons, while index points into the arrays. With ids [a, b, c],
        // only b and c enabled and a saved as current, offered is [1, 2], so b (n = 0) is checked.
        offered.forEachIndexed { n, index ->
            val id = ids[index]
            val button = RadioButton(requireContext())
            // RadioGroup.check works by view id, so each button needs its own generated id.
            button.id = View.generateViewId()
            button.text = names[index]
            // The tag holds the provider id that selectedProviderId reads back.
            button.tag = id
            providerGroup.addView(button)
            if (id == current || (n == 0 && offered.none { ids[it] == current })) {
                providerGroup.check(button.id)
            }
        }
        binding.container.addView(providerGroup)
        return binding.root
    }

    /** The id of the provider picked, or null when none is. */
    fun selectedProviderId(): String? =
        providerGroup.findViewById<RadioButton>(providerGroup.checkedRadioButtonId)?.tag as String?

    /** The stepper's next on this step. */
    fun onContinue() {
        // With nothing checked, next does nothing.
        val providerId = selectedProviderId() ?: return
        val provider = GeocoderHolder.instance().providers().providerFor(providerId)
        if (provider.isPremium() && !PremiumGate.getInstance().isPremium()) {
            Toast.makeText(requireContext(), R.string.message_premium_required, Toast.LENGTH_SHORT).show()
            return
        }
        if (provider.requiresApiKey()) {
            // The dialog is hosted by this fragment's child manager; the entered key comes back
            // through onApiKeyEntered, which this fragment implements as the dialog's Listener.
            KeyDialogFragment.newInstance(providerId).show(childFragmentManager, KeyDialogFragment::class.java.name)
        } else {
            val settings = AppPreferences.instance()
            settings.setActiveProvider(providerId)
            settings.setProviderEnabled(providerId, true)
            // A provider without a key already marks setup complete at this step, before a
            // location is chosen.
            settings.setSetupComplete(true)
            t(this)
        }
    }

    override fun onApiKeyEntered(dialog: KeyDialogFragment) {
        val key = dialog.readApiKey()
        // An empty key is rejected at once, without calling the provider.
        if (key.isEmpty()) {
            showKeyError(this, R.string.message_keyinvalid, Toast.LENGTH_SHORT)
            return
        }
        // The dialog is passed along with the key.
        lifecycleScope.launch { validateProviderKey(this@SetupProviderFragment, key, dialog.providerId, dialog) }
    }

    companion object {
        /** Goes on from the provider step to the location step. */
        @JvmStatic
        fun t(fragment: SetupProviderFragment) {
            val controller = NavHostFragment.findNavController(fragment)
            // The check stops a repeated next from navigating again once the location step is
            // showing, where this action would not resolve.
            if (controller.currentDestination?.id == R.id.setupProviderFragment) {
                controller.navigate(R.id.action_setupProviderFragment_to_setupLocationFragment)
            }
        }
    }
}
