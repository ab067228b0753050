/*
 * Gives callers static entry points that construct platform objects, cast untyped values to
 * platform interfaces, and write fields on platform configuration objects. Each member is a single
 * expression with no shared state, so calls may come in any order.
 */
package androidx.activity

import android.app.NotificationChannel
import android.content.res.Configuration
import android.view.WindowInsetsAnimationControlListener
import android.view.WindowManager
import android.view.autofill.AutofillManager.AutofillCallback
import android.view.inspector.InspectionCompanion
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher

// Thin wrappers around platform API calls and casts.
object ComponentDialogPlatformApis {
	@JvmStatic
	fun createNotificationChannel(id: String?, name: CharSequence?, importance: Int): NotificationChannel = NotificationChannel(id, name, importance)

	/**
	 * Casting to a nullable type means null comes back as null, while a non-null value of another
	 * type throws ClassCastException; the other cast helpers behave the same way.
	 */
	@JvmStatic
	fun asWindowInsetsAnimationControlListener(value: Any?): WindowInsetsAnimationControlListener? = value as WindowInsetsAnimationControlListener?

	@JvmStatic
	fun asAutofillCallback(value: Any?): AutofillCallback? = value as AutofillCallback?

	@JvmStatic
	fun newUninitializedPropertyMapException(): InspectionCompanion.UninitializedPropertyMapException = InspectionCompanion.UninitializedPropertyMapException()

	@JvmStatic
	fun asOnBackInvokedCallback(value: Any?): OnBackInvokedCallback? = value as OnBackInvokedCallback?

	@JvmStatic
	fun getOnBackInvokedDispatcher(dialog: ComponentDialog): OnBackInvokedDispatcher = dialog.getOnBackInvokedDispatcher()

	/**
	 * Writes the field on the caller's Configuration itself rather than on a copy.
	 */
	@JvmStatic
	fun setColorMode(configuration: Configuration, colorMode: Int) { configuration.colorMode = colorMode }

	/**
	 * Mutates the passed LayoutParams in place and returns nothing.
	 */
	@JvmStatic
	fun setLayoutInDisplayCutoutMode(params: WindowManager.LayoutParams, layoutInDisplayCutoutMode: Int) { params.layoutInDisplayCutoutMode = layoutInDisplayCutoutMode }
}
