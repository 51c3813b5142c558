// Material's FloatingActionButton under an R8 name, with show() as a().
package l.c.b.c.p

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.floatingactionbutton.FloatingActionButton

class a(context: Context, attrs: AttributeSet?) : FloatingActionButton(context, attrs) {
    fun a() = show()
}
