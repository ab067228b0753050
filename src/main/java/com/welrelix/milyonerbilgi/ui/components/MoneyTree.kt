/*
 * Draws a vertical prize ladder from MoneyList.list, with each row showing a step number and a
 * lira amount. The row whose step equals currentMoney sits over a highlight image that slides and
 * fades in. Screens taller than 600dp get larger padding, highlight height and text style.
 */
package com.welrelix.milyonerbilgi.ui.components

import android.content.res.Configuration
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.welrelix.milyonerbilgi.R
import com.welrelix.milyonerbilgi.data.local.MoneyList
import com.welrelix.milyonerbilgi.ui.theme.black50
import com.welrelix.milyonerbilgi.ui.theme.darkGray
import com.welrelix.milyonerbilgi.ui.theme.moneyTree
import com.welrelix.milyonerbilgi.ui.theme.moneyTreeTablet
import com.welrelix.milyonerbilgi.ui.theme.typography

@Composable
fun MoneyTree( modifier: Modifier= Modifier, currentMoney: Int = 12) {

    // Compares the screen height, not the width, with 600dp, so it also depends on orientation.
    val isTablet = LocalConfiguration.current.screenHeightDp > 600
    val horizontalPadding = if(isTablet) 30.dp else 20.dp

    // The caller's modifier is chained after this column's own background and padding, so it adds
    // to them and is applied after them.
    Column (
        modifier = Modifier
            .background(black50)
            .fillMaxHeight()
            .padding(top = 10.dp, bottom = 10.dp)
            .then(modifier),
        verticalArrangement = Arrangement.SpaceAround,
        horizontalAlignment = Alignment.Start,
    ) {
        // The first list entry is drawn at the top and gets the highest step number.
        MoneyList.list.forEachIndexed { index, money ->

            val number = 13 - index
            // This maps currentMoney back to a list index. The default of 12 gives index 1, which
            // is the row labelled 12. So the highlighted row is always the one whose label equals
            // currentMoney.
            val currentMoneyIndex = 13 - currentMoney

            // Only one index can match, so at most one row is highlighted. A currentMoney outside
            // the range of labels highlights nothing.
            val isCurrent = currentMoneyIndex == index

                // The Box stacks its children, so the highlight image is drawn first and the text
                // row is drawn on top of it.
                Box(
                    contentAlignment = Alignment.TopStart
                ){
                    // The explicit this@Column receiver selects the ColumnScope overload of
                    // AnimatedVisibility, because the innermost scope here is the Box.
                    this@Column.AnimatedVisibility(
                        visible = isCurrent,
                        enter = slideInHorizontally() + fadeIn(),
                        exit = slideOutHorizontally()+ fadeOut()
                        )
                    {
                        // FillBounds stretches the drawable to the full row width at a fixed
                        // height of 50dp or 25dp, without keeping its aspect ratio.
                        Image(
                            painter = painterResource(R.drawable.butonpressed),
                            contentDescription = "",
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(if(isTablet) 50.dp else 25.dp),
                            contentScale = ContentScale.FillBounds
                        )
                    }
                    // SpaceBetween puts the step label at the left edge and the amount at the
                    // right edge.
                    Row (
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.Center)
                            .padding(horizontal = horizontalPadding),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Rows at indices 0, 5 and 11 are shown in yellow
                        Text(
                            modifier = Modifier.align(Alignment.CenterVertically),
                            text = "$number  ✦",
                            color = if (isCurrent) darkGray
                            else if (index == 0 || index == 5 || index == 11 ) Color.Yellow else Color.White,
                            textAlign = TextAlign.End,
                            style =  if(isTablet)typography.moneyTreeTablet else typography.moneyTree
                        )
                        // The colour rule matches the label's: the current row is darkGray, and
                        // the rows labelled 13, 8 and 2 are yellow.
                        Text(
                            modifier = Modifier.align(Alignment.CenterVertically),
                            text = "$money  ₺",
                            color = if (isCurrent) darkGray
                            else if (index == 0 || index == 5 || index == 11 ) Color.Yellow else Color.White,
                            textAlign = TextAlign.End,
                            style = if(isTablet)typography.moneyTreeTablet else typography.moneyTree
                        )
                    }
                }
            }
        }
    }
