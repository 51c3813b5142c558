// Material's MaterialAlertDialogBuilder under its R8 name.
package l.c.b.c.w

import com.google.android.material.dialog.MaterialAlertDialogBuilder

typealias b = MaterialAlertDialogBuilder
