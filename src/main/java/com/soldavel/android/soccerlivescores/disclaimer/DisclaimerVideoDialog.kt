/*
 * Shows a warning dialog before a video URL is opened. The dialog displays the link without its
 * scheme, a scrollable description and a "don't show again" checkbox. showDialog passes the URL in
 * fragment arguments, and onCreate reads it before onCreateDialog builds the view. Confirming, or
 * tapping the link, passes the URL to RateDialog.openUrl. Confirming with the box checked stores
 * false under the key that shouldShowDialog reads. The description's maximum height is set per
 * orientation on resume and on configuration changes, which needs the view that createDialog
 * builds.
 */
package com.soldavel.android.soccerlivescores.disclaimer

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.text.SpannableString
import android.text.method.ScrollingMovementMethod
import android.text.util.Linkify
import android.view.LayoutInflater
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.soldavel.android.soccerlivescores.R
import com.soldavel.android.soccerlivescores.network.AppPreferences
import com.soldavel.android.soccerlivescores.network.RateDialog
import java.util.Locale

class DisclaimerVideoDialog : DialogFragment() {
    /** Url address for video  */
    private lateinit var url: String
    private lateinit var descriptionTextView: TextView

    /**
     * Converts dp to pixels by scaling with screen density and truncating, so 275 at density 2.0
     * gives 550.
     */
    private fun Int.dpToPx(context: Context) =
        (this * context.resources.displayMetrics.density).toInt()

    /**
     * Caps the description at 275 dp in portrait and 63 dp in any other orientation. It needs
     * descriptionTextView already assigned by createDialog, and it does nothing while the fragment
     * has no context.
     */
    private fun updateDescriptionHeight(orientation: Int) {
        context?.let {
            val newMaxHeight = if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                275.dpToPx(it)
            } else {
                63.dpToPx(it)
            }
            descriptionTextView.maxHeight = newMaxHeight
        }
    }

    // Both prefixes are checked one after the other, not as alternatives
    private fun stripScheme(url: String): String {
        var result = url.trim().lowercase(Locale.getDefault())
        if (result.startsWith("http://")) {
            result = result.substring(7, result.length)
        }
        if (result.startsWith("https://")) {
            result = result.substring(8, result.length)
        }
        return result
    }

    private fun createDialog(c: Context): AlertDialog {
        val view = LayoutInflater.from(c).inflate(R.layout.dialog_disclaimer_video, null)
        descriptionTextView = view.findViewById<TextView>(R.id.dialog_disclaimer_video_description)!!
        descriptionTextView.text = c.resources.getString(R.string.disclaimer_video_description)
        // Lets the text scroll inside the maximum height that updateDescriptionHeight sets.
        descriptionTextView.movementMethod = ScrollingMovementMethod()

        val linkTextView = view.findViewById<TextView>(R.id.dialog_disclaimer_video_link)!!
        val text = SpannableString(url)
        Linkify.addLinks(text, Linkify.ALL)
        // Only the displayed label loses its scheme; both click handlers open the full url.
        linkTextView.text = stripScheme(url)

        val checkBox = view.findViewById<CheckBox>(R.id.dialog_disclaimer_video_check_box)!!
        checkBox.text = c.resources.getString(R.string.show_not_again)

        val builder = AlertDialog.Builder(c)
        builder.setTitle(c.resources.getString(R.string.disclaimer_video_title))
            .setView(view).setCancelable(true)
            .setPositiveButton(c.resources.getString(R.string.ok_text)) { _, _ ->
                if (checkBox.isChecked) {
                    // Only a checked box writes false; an unchecked box leaves any earlier stored
                    // value as it is.
                    AppPreferences.saveBoolean(c, showDialogKey, false)
                }
                RateDialog.openUrl(c, url)
            }
            .setNegativeButton(c.resources.getString(R.string.cancel_text), CancelClickListener)

        val alertDialog = builder.create()
        // Attached after create() because the handler needs the built dialog to dismiss it before
        // opening the link.
        linkTextView.setOnClickListener {
            alertDialog.dismiss()
            RateDialog.openUrl(c, url)
        }
        return alertDialog
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateDescriptionHeight(newConfig.orientation)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val arguments = arguments
        if (arguments != null && arguments.containsKey(argUrlKey)) {
            // The key was checked above, so the empty fallback applies only when the stored value
            // is null.
            url = arguments.getString(argUrlKey, "")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without a context the fragment dismisses itself and returns the base class dialog
        // instead of the custom one.
        context?.let { return createDialog(it) } ?: run { dismiss(); return super.onCreateDialog(savedInstanceState) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Applies the height on every resume, covering first display, since onConfigurationChanged
        // handles only later changes.
        updateDescriptionHeight(resources.configuration.orientation)
    }

    companion object {
        private val showDialogKey = "SHOW_DIALOG"
        private val argUrlKey = "ARG_URL"

        fun shouldShowDialog(context: Context): Boolean {
            // Defaults to true, so the dialog keeps showing until the user confirms with the box
            // checked.
            return AppPreferences.getBoolean2(context, showDialogKey, true)
        }

        fun show(context: Context, url: String) {
            // Needs a FragmentActivity for its support fragment manager; any other context only
            // prints a message.
            if (context is FragmentActivity) {
                showDialog(context.supportFragmentManager, url)
            } else {
                println("DisclaimerVideoDialogFragment.showDlg Error: 'context is not FragmentActivity', context=$context")
            }
        }

        fun showDialog(fragmentManager: FragmentManager, url: String) {
            val dlg = DisclaimerVideoDialog()
            // The URL travels in the arguments bundle, which the framework restores when it
            // recreates the fragment.
            val args = Bundle()
            args.putString(argUrlKey, url)
            dlg.arguments = args
            dlg.show(fragmentManager, "dialogDisclaimerVideo")
        }
    }
}
