package cat.dam.mindspeak.ui.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cat.dam.mindspeak.ui.theme.LocalCustomColors

// The lambda instances that `ComposableSingletons$UserProblemsKt` wraps by name: each draws a
// Problem entry and its divider, as lambdas 3 to 8 there do. They are companion fields, so Kotlin
// can read them as X.INSTANCE.

private val problemItem: @Composable LazyItemScope.() -> Unit = {
    Problem("01/01/0001", "desc")
    HorizontalDivider(modifier = Modifier.padding(vertical = 10.dp), thickness = 2.dp, color = LocalCustomColors.current.text1)
}

class `ComposableSingletons$UserProblemsKt$1` {
    companion object {
        @JvmField
        val INSTANCE: @Composable LazyItemScope.() -> Unit = problemItem
    }
}

class `ComposableSingletons$UserProblemsKt$2` {
    companion object {
        @JvmField
        val INSTANCE: @Composable LazyItemScope.() -> Unit = problemItem
    }
}

class `ComposableSingletons$UserProblemsKt$3` {
    companion object {
        @JvmField
        val INSTANCE: @Composable LazyItemScope.() -> Unit = problemItem
    }
}

class `ComposableSingletons$UserProblemsKt$10` {
    companion object {
        @JvmField
        val INSTANCE: @Composable LazyItemScope.() -> Unit = problemItem
    }
}
