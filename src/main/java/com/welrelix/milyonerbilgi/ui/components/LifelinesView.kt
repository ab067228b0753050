/*
 * Shows four lifeline buttons in two rows at the bottom of a column. Each button gets two
 * drawables, its availability flag from isAvailable at a fixed index, and its own callback.
 */
package com.welrelix.milyonerbilgi.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import com.welrelix.milyonerbilgi.R

/**
 * isAvailable must hold at least four entries. The index order is fifty, phone, audience, double,
 * which differs from the callback parameter order.
 */
@Composable
fun LifelinesView(
    modifier: Modifier,
    width: Dp,
    isAvailable: List<Boolean>,
    onFiftyUsed: () -> Unit,
    onAudienceUsed: () -> Unit,
    onPhoneUsed: () -> Unit,
    onDoubleUsed: () -> Unit
) {
    // Heights above 600 dp count as large. At 700 dp the top row is 0.3 × width; at 600 dp it is
    // 0.4 × width.
    val isLargeScreen = LocalConfiguration.current.screenHeightDp > 600

    // Both rows use weight 1f, so they split the column height equally.
    Column(modifier = modifier, verticalArrangement = Arrangement.Bottom) {
        // Joker Bar
        Row(
            modifier = Modifier
                .weight(1f)
                .width(width * if (isLargeScreen) 0.3f else 0.4f)
                .align(Alignment.CenterHorizontally),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {

            // Index 0 belongs to the fifty lifeline.
            LifelineButton(
                R.drawable.yuzdeelli,
                R.drawable.yuzdeellia,
                isAvailable[0],
                { onFiftyUsed() }
            )

            // The phone button reads index 1, not index 2.
            LifelineButton(
                R.drawable.telefon,
                R.drawable.telefona,
                isAvailable[1],
                { onPhoneUsed() }
            )
        }
        // Audience and double answer jokers
        Row(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            // The audience button reads index 2, in a full-width row.
            LifelineButton(
                R.drawable.seyirci,
                R.drawable.seyircia,
                isAvailable[2],
                { onAudienceUsed() }
            )

            // Index 3 belongs to the double-answer lifeline.
            LifelineButton(
                R.drawable.ikicevap,
                R.drawable.ikicevapa,
                isAvailable[3],
                { onDoubleUsed() }
            )
        }
    }
}
