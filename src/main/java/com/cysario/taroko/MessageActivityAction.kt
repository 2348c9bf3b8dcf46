/*
 * A no-argument callback that opens MessageActivity from the main activity when invoked.
 */
package com.cysario.taroko

import com.cysario.taroko.message.MessageActivity

internal class MessageActivityAction(private val activity: CysarioMainActivity) : Function0<Unit> {
  override fun invoke() {
    MessageActivity.launch(activity)
  }
}
