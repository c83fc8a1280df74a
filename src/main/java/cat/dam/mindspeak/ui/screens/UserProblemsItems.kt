/*
 * Defines ten list-item bodies, each wrapped by composableLambdaInstance under its own integer key
 * so a lazy list can use them as item content. All ten draw the same Problem entry, with a fixed
 * date string and "desc", followed by a 2 dp divider padded 10 dp vertically. Items 1, 2, 9 and 10
 * share one lambda, while items 3 to 8 hold their own inline copies of that body.
 */
package cat.dam.mindspeak.ui.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cat.dam.mindspeak.ui.theme.LocalCustomColors

// Item contents of the user problems list, kept as shared composable lambda instances.
@Suppress("UNCHECKED_CAST")
object UserProblemsItems {

    /**
     * The cast exposes the wrapped lambda as a plain function taking the LazyItemScope receiver,
     * the Composer and an Int. That is the shape Compose uses when it invokes a composable with a
     * receiver.
     */
    internal val problemItem1: Function3<LazyItemScope, Composer, Int, Unit> =
        composableLambdaInstance(
            576255110,
            false,
            problemItemContent
        ) as Function3<LazyItemScope, Composer, Int, Unit>

    /**
     * Each item passes a different key. This keeps the runtime groups apart even though items 1,
     * 2, 9 and 10 wrap the very same problemItemContent instance.
     */
    internal val problemItem2: Function3<LazyItemScope, Composer, Int, Unit> =
        composableLambdaInstance(
            -1375525635,
            false,
            problemItemContent
        ) as Function3<LazyItemScope, Composer, Int, Unit>

    /**
     * Items 3 to 8 each draw the same fixed Problem entry followed by a divider. The
     * LazyItemScope receiver is never used.
     */
    internal val problemItem3: Function3<LazyItemScope, Composer, Int, Unit> =
        composableLambdaInstance(1113938366, false, @Composable { _: LazyItemScope ->

            Problem("01/01/0001", "desc")
            // The colour comes from LocalCustomColors each time this body composes, so the divider
            // follows whatever palette an enclosing provider supplies.
            HorizontalDivider(modifier = Modifier.padding(vertical = 10.dp), thickness = 2.dp, color = LocalCustomColors.current.text1)

        }) as Function3<LazyItemScope, Composer, Int, Unit>

    internal val problemItem4: Function3<LazyItemScope, Composer, Int, Unit> =
        composableLambdaInstance(-691564929, false, @Composable { _: LazyItemScope ->

            Problem("01/01/0001", "desc")
            HorizontalDivider(modifier = Modifier.padding(vertical = 10.dp), thickness = 2.dp, color = LocalCustomColors.current.text1)

        }) as Function3<LazyItemScope, Composer, Int, Unit>

    internal val problemItem5: Function3<LazyItemScope, Composer, Int, Unit> =
        composableLambdaInstance(1797899072, false, @Composable { _: LazyItemScope ->

            Problem("01/01/0001", "desc")
            HorizontalDivider(modifier = Modifier.padding(vertical = 10.dp), thickness = 2.dp, color = LocalCustomColors.current.text1)

        }) as Function3<LazyItemScope, Composer, Int, Unit>

    /**
     * The inline bodies in items 3 to 8 are independent copies, so changing the divider or the
     * entry here affects only this item.
     */
    internal val problemItem6: Function3<LazyItemScope, Composer, Int, Unit> =
        composableLambdaInstance(-7604223, false, @Composable { _: LazyItemScope ->

            Problem("01/01/0001", "desc")
            HorizontalDivider(modifier = Modifier.padding(vertical = 10.dp), thickness = 2.dp, color = LocalCustomColors.current.text1)

        }) as Function3<LazyItemScope, Composer, Int, Unit>

    internal val problemItem7: Function3<LazyItemScope, Composer, Int, Unit> =
        composableLambdaInstance(-1813107518, false, @Composable { _: LazyItemScope ->

            Problem("01/01/0001", "desc")
            HorizontalDivider(modifier = Modifier.padding(vertical = 10.dp), thickness = 2.dp, color = LocalCustomColors.current.text1)

        }) as Function3<LazyItemScope, Composer, Int, Unit>

    internal val problemItem8: Function3<LazyItemScope, Composer, Int, Unit> =
        composableLambdaInstance(676356483, false, @Composable { _: LazyItemScope ->

            Problem("01/01/0001", "desc")
            HorizontalDivider(modifier = Modifier.padding(vertical = 10.dp), thickness = 2.dp, color = LocalCustomColors.current.text1)

        }) as Function3<LazyItemScope, Composer, Int, Unit>

    /**
     * This item reuses problemItemContent. Editing that lambda changes items 1, 2, 9 and 10 but
     * leaves items 3 to 8 as they are.
     */
    internal val problemItem9: Function3<LazyItemScope, Composer, Int, Unit> =
        composableLambdaInstance(
            -1129146812,
            false,
            problemItemContent
        ) as Function3<LazyItemScope, Composer, Int, Unit>

    /**
     * The second argument and the cast are the same here as in every other item. Only the key
     * tells this item apart from item 9.
     */
    internal val problemItem10: Function3<LazyItemScope, Composer, Int, Unit> =
        composableLambdaInstance(
            1360317189,
            false,
            problemItemContent
        ) as Function3<LazyItemScope, Composer, Int, Unit>
}

// The entry that items 1, 2, 9 and 10 draw, as items 3 to 8 do.
private val problemItemContent: @Composable LazyItemScope.() -> Unit = {
    Problem("01/01/0001", "desc")
    HorizontalDivider(modifier = Modifier.padding(vertical = 10.dp), thickness = 2.dp, color = LocalCustomColors.current.text1)
}
