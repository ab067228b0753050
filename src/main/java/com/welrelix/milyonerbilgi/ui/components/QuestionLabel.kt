/*
 * Shows a question as centred white text over a background image stretched to fill the label. The
 * label grows with its text up to a height cap. Screen height sets the side padding, and question
 * length picks the text style.
 */
package com.welrelix.milyonerbilgi.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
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
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.welrelix.milyonerbilgi.R
import com.welrelix.milyonerbilgi.ui.theme.question
import com.welrelix.milyonerbilgi.ui.theme.questionTablet
import com.welrelix.milyonerbilgi.ui.theme.typography

@Composable
fun QuestionLabel(
    modifier: Modifier = Modifier,
    question: String,
    height: Dp = 100.dp
) {

    // Responsive detection
    val configuration = LocalConfiguration.current
    // Only height is checked. For example, 640dp gives 80dp side padding and 500dp gives 40dp.
    val isTablet = configuration.screenHeightDp > 600

    // The box can be shorter than the cap (100dp by default) but never taller. The caller's
    // modifier is applied after this, so its sizes are still bound by the cap.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 0.dp, max =height)
            .then(modifier)
    ) {
        // fillMaxSize makes the background follow whatever height the text gives the box.
        Image(
            painter = painterResource(R.drawable.rdaa),
            contentDescription = "",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )

        // A 120-character question uses question, while one of exactly 100 characters uses
        // questionTablet.
        val isLong = question.length>100

        val questionStyle = if(isLong) typography.question else typography.questionTablet

        // The vertical padding keeps 10dp between the text and the top and bottom edges.
        Text(
            text = question,
            modifier = Modifier
                .align(Alignment.Center)
                .padding(horizontal = if (isTablet) 80.dp else 40.dp, vertical = 10.dp),
            color = Color.White,
            style = questionStyle,
            textAlign = TextAlign.Center
        )

    }

}
