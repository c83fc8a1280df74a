/*
 * Shows a screen of dated problem entries: a back arrow above a rounded, tinted card that holds a
 * scrolling list. UserProblems builds the layout and passes each entry's fixed date and
 * description to Problem, which draws them as a bold heading over body text. Colors are read from
 * LocalCustomColors during composition, so the card and text follow the palette that the
 * surrounding theme supplies. The only navigation is the arrow, which pops the back stack.
 */
package cat.dam.mindspeak.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import cat.dam.mindspeak.R
import cat.dam.mindspeak.ui.theme.LocalCustomColors

/**
 * The navController parameter is nullable, and the arrow's click uses a safe call, so with null
 * the screen still composes and tapping the arrow does nothing.
 */
@Composable
fun UserProblems(navController: NavHostController?) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 25.dp, vertical = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Because clickable comes before padding, the tap target is the full 40dp square, while
        // the bottom padding leaves the arrow drawn in the upper 40×30dp; the null
        // contentDescription leaves it unlabeled for accessibility services.
        Image(
            painter = painterResource(id = R.drawable.arrow_back),
            modifier = Modifier
                .size(40.dp)
                .clickable { navController?.popBackStack() }
                .padding(bottom = 10.dp),
            contentDescription = null
        )

        // The background is applied before padding, so the tint and rounded corners cover the
        // whole card and the 16dp padding insets the list from the edges.
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier
                .fillMaxWidth()
                .background(LocalCustomColors.current.third, RoundedCornerShape(14.dp))
                .padding(16.dp)
        ) {
            // The list gets the height left over in the parent Column, which fills the screen, so
            // it scrolls inside the card instead of growing past it; only visible items are
            // composed.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalAlignment = Alignment.Start
            ) {
                // Items have no keys and are identified by position, so the ten entries always
                // appear in this written order, from Monday down to Last Wednesday.
                item{
                    Problem(
                        date = "Monday",
                        description = "description description, description description, description, description description, description description, description"
                    )
                }
                item{
                    Problem(
                        date = "Tuesday",
                        description = "description description, desc"
                    )
                }
                item{
                    Problem(
                        date = "Wednesday",
                        description = "ri ipsum dolor sit amet, consetetur sadipscing elitr, sed diam nonumy eirmod tempor invidunt ut labore et dolore magna aliquyam erat, sed diam voluptua."
                    )
                }
                item{
                    Problem(
                        date = "Thursday",
                        description = "prueba prueba, problema problema"
                    )
                }
                item{
                    Problem(
                        date = "Friday",
                        description = "Friday"
                    )
                }
                item{
                    Problem(
                        date = "Saturday",
                        description = "neroefinfizsn fzpefnerivnerod nzsign ezpgna rzonfovpnesrpeorignvorn"
                    )
                }
                item{
                    Problem(
                        date = "Sunday",
                        description = "tolofisnfiszfoisreniznrpi"
                    )
                }
                item{
                    Problem(
                        date = "Last Monday",
                        description = "irniozrnfijznfisofogzndlrrnzdnv"
                    )
                }
                item{
                    Problem(
                        date = "Last Tuesday",
                        description = "rgio ngirgna"
                    )
                }
                item{
                    Problem(
                        date = "Last Wednesday",
                        description = "intal sinfmafi zfianfizoazodnzoindaniozdnai nazos"
                    )
                }
            }

        }
    }
}

/**
 * Each entry is a date heading over its description, and both fill the width; with no spacing
 * between entries, each heading sits directly under the previous description.
 */
@Composable
fun Problem(date: String, description: String){
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Bold weight and the text1 color distinguish the date from the description, which
            // uses the same 20sp size but text2.
            Text(
                text = date,
                fontWeight = FontWeight.ExtraBold,
                fontSize = 20.sp,
                color = LocalCustomColors.current.text1,
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // No maxLines is set, so long descriptions wrap onto as many lines as needed and are
            // not cut off.
            Text(
                text = description,
                fontSize = 20.sp,
                color = LocalCustomColors.current.text2,
            )
        }
    }
}
