// Stand-in for the Kotlin Android Extensions' synthetic view accessors of activity_unload_factory
// (that compiler plugin is gone from current Kotlin): each finds its view by id.
package kotlinx.android.synthetic.main.activity_unload_factory

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.yunmeibao.yunmeibao.R
import com.example.yunmeibao.yunmeibao.weight.BaseTitle
import com.example.yunmeibao.yunmeibao.weight.LetterSlideBar

val Activity.base_title: BaseTitle get() = findViewById(R.id.base_title)
val Activity.layout_choose_history: View get() = findViewById(R.id.layout_choose_history)
val Activity.tv_search_history: TextView get() = findViewById(R.id.tv_search_history)
val Activity.tv_type_choose: TextView get() = findViewById(R.id.tv_type_choose)
val Activity.edit_query_suplier: EditText get() = findViewById(R.id.edit_query_suplier)
val Activity.img_clear: View get() = findViewById(R.id.img_clear)
val Activity.frame_main: View get() = findViewById(R.id.frame_main)
val Activity.rey_view: RecyclerView get() = findViewById(R.id.rey_view)
val Activity.mSlideBar: LetterSlideBar get() = findViewById(R.id.mSlideBar)
val Activity.empty_view: View get() = findViewById(R.id.empty_view)
