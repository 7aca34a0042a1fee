/*
 * Inflates the main activity's layout by hand and collects its views. inflate creates the drawer
 * root, finds the fragment container under it and passes the menu view to MenuBinding.bind, which
 * looks up the drawer's own views.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import com.belveto.passenger.R

/** The views of the main activity's layout: the drawer, its menu and the fragment container. */
class MainActivityBinding(
    val root: DrawerLayout,
    val drawerLayout: DrawerLayout,
    val container: FrameLayout,
    val menu: MenuBinding,
) {
    companion object {
        fun inflate(inflater: LayoutInflater): MainActivityBinding {
            // Inflated with no parent, so the layout's root element must be a DrawerLayout or this
            // cast throws ClassCastException.
            val root = inflater.inflate(R.layout.activity_main, null, false) as DrawerLayout
            // The root is passed twice because the inflated root is itself the drawer.
            return MainActivityBinding(
                root,
                root,
                root.findViewById(R.id.container),
                MenuBinding.bind(root.findViewById(R.id.menu)),
            )
        }
    }
}

/** The drawer's own views. */
class MenuBinding(
    val root: View,
    val menuList: RecyclerView,
    val menuItemUpgrade: ConstraintLayout,
    val imgMenuIcon: ImageView,
    val menuLogin: TextView,
    val menuAbout: TextView,
) {
    companion object {
        /**
         * Each lookup searches only below the menu root, so a matching ID elsewhere in the
         * activity is never picked up.
         */
        fun bind(root: View) = MenuBinding(
            root,
            root.findViewById(R.id.menu_list),
            root.findViewById(R.id.menu_item_upgrade),
            root.findViewById(R.id.img_menu_icon),
            root.findViewById(R.id.menu_login),
            root.findViewById(R.id.menu_about),
        )
    }
}
