/*
 * Renders one schedule entry as a tappable row. It collects the work types, service location and
 * work request from flows in ScheduleListItemData. The left column shows the begin time and the
 * request number, and the middle shows the first work type's name and the formatted address. The
 * trailing slot shows a looping clock animation or a checkmark, chosen from the request status and
 * time-logging state. The middle column's width test repeats those same status conditions, so the
 * two must be changed together.
 */
package com.selberen.fsa.core.ui.tablayout

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperty
import com.selberen.fsa.core.database.entities.ServLoc
import com.selberen.fsa.core.ui.FsaAppTheme
import com.selberen.fsa.core.ui.R
import com.selberen.fsa.core.ui.backgroundColor
import com.selberen.fsa.core.ui.disabledColor
import com.selberen.fsa.core.ui.models.ScheduleListItemData
import com.selberen.fsa.core.ui.utils.Orientation
import com.selberen.fsa.core.ui.utils.formatTimeTo12Hour

@Composable
fun ScheduleRowItem(data: ScheduleListItemData, onClick: () -> Unit) {

    // Each flow starts from a fallback (an empty list, a default ServLoc, or null), so the first
    // frames show blank texts until the flows emit.
    val workTypes by data.workTypeItems.collectAsState(listOf())
    val loc by data.servLocation.collectAsState(ServLoc())
    val workRequest by data.workRequest.collectAsState(null)

    // Only the first work type is shown; an empty list gives null and a blank name.
    val workType = if(workTypes.isNotEmpty()) workTypes[0] else null

    // The "**" key path matches every layer, so the whole clock animation is painted in the
    // theme's primary color using SRC_ATOP.
    val dynamicProperties = rememberLottieDynamicProperties(
        rememberLottieDynamicProperty(
            property = LottieProperty.COLOR_FILTER,
            value = BlendModeColorFilterCompat
                .createBlendModeColorFilterCompat(
                    MaterialTheme.colorScheme.primary.toArgb(),
                    BlendModeCompat.SRC_ATOP
                ),
            keyPath = arrayOf(
                "**"
            )
        )
    )

    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.clock_anim))
    // Speed is kept in state at 1f and nothing here changes it.
    val speed = remember { mutableFloatStateOf(1f) }

    // The factor goes to the animation's graphics layer, so it draws at about 32dp in portrait or
    // about 22dp otherwise, while still taking 54dp of layout.
    val scale = if(FsaAppTheme.orientation == Orientation.Portrait)
        0.6f else 0.4f


    Row(modifier = Modifier
        .background(color = backgroundColor)
        .drawBehind {
            // The stroke is one dp converted to pixels, and y is raised by half the stroke so the
            // divider lies wholly inside the row's bottom edge.
            val strokeWidth = 1 * density
            val y = size.height - strokeWidth / 2

            drawLine(
                color = disabledColor,
                start = Offset(0f, y),
                end = Offset(size.width, y),
                strokeWidth = strokeWidth
            )
        }
        .clickable { onClick() }
        .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top) {
        
        Column(modifier = Modifier.padding(12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {
            // A missing schedule or begin time gives an empty string, so the text still takes its
            // line.
            Text(text =  data.schedule?.beginTime?.formatTimeTo12Hour() ?: "", 
                color = MaterialTheme.colorScheme.secondary,
                style = MaterialTheme.typography.bodySmall )

            Spacer(modifier = Modifier.height(5.dp))

            // The minimum width keeps the badge at least 25dp wide, even when the number is empty
            // or a single digit.
            Box(modifier = Modifier
                .background(
                    color = MaterialTheme.colorScheme.primary,
                    shape = RoundedCornerShape(4.dp)
                )
                .padding(start = 9.dp, end = 9.dp, top = 2.dp,
                    bottom = 2.dp)
                .defaultMinSize(minWidth = 25.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(text = workRequest?.num?.toString() ?: "",
                    color = Color.White,
                    style = MaterialTheme.typography.bodySmall )
            }
        }
        
        // The condition is true exactly when the clock or the checkmark below is shown, and then
        // 20% of the space is held back for it. For example, a started request whose schedule is
        // not logged gives 0.8, and a logged schedule whose request has no prevStatus also gives
        // 0.8, because a null comparison with false counts as not false.
        Column(modifier = Modifier
            .padding(12.dp)
            .run {
                // Leave room for the status indicator when one is shown
                val widthFraction = if(
                    (workRequest?.status?.isStarted() == true && data.schedule?.isTimeLogged() == false) ||
                    workRequest?.status?.isCompleted() == true || (workRequest?.prevStatus?.isEstApproved() != false &&
                            (data.schedule?.isTimeLogged() ?: false))) 0.8f
                else 1.0f
                // In the Row this fraction applies to the width left over after the time column.
                fillMaxWidth(widthFraction)
            },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {
            Text(text = workType?.name ?: "",
                color = MaterialTheme.colorScheme.secondary,
                style = MaterialTheme.typography.bodyMedium )

            Spacer(modifier = Modifier.height(5.dp))

            Row(modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top) {
                Icon(painter = painterResource(R.drawable.location),
                    contentDescription = null,
                    modifier = Modifier.padding(vertical = 6.dp, horizontal = 0.dp),
                    tint = disabledColor
                )

                // A missing location or address shows an empty line beside the pin icon.
                Text(text = loc?.address?.formatted() ?: "",
                    modifier = Modifier.padding(vertical = 0.dp, horizontal = 5.dp),
                    color = disabledColor,
                    style = MaterialTheme.typography.bodyMedium )
            }

        }

        // This branch is tested first, so a started request that is not time-logged shows the
        // clock even if the checkmark test would also pass. A null schedule compares as not equal
        // to false and skips the clock.
        if(workRequest?.status?.isStarted() == true
                    && data.schedule?.isTimeLogged() == false) {
            Column(modifier = Modifier.padding(0.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start) {
                // IterateForever keeps the clock looping for as long as this branch stays
                // composed.
                LottieAnimation(composition, 
                    speed = speed.floatValue,
                    dynamicProperties = dynamicProperties,
                    iterations = LottieConstants.IterateForever,
                    modifier = Modifier
                        .scale(scale)
                        .size(54.dp)
                        .padding(vertical = 0.dp, horizontal = 0.dp)
                )
            }
        }
        else if(workRequest?.status?.isCompleted() == true ||
                (workRequest?.prevStatus?.isEstApproved() != false &&
                        (data.schedule?.isTimeLogged() ?: false))) {
            // This runs when the status is completed, or when the schedule is time-logged and
            // prevStatus is null or est-approved; if neither branch matches, the row has no
            // trailing indicator.
            Column(modifier = Modifier.padding(0.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start) {
                // The checkmark carries a content description, so accessibility services can
                // announce the completion.
                Icon(painter = painterResource(R.drawable.checkmark),
                    contentDescription = stringResource(R.string.job_completed),
                    modifier = Modifier.padding(vertical = 15.dp, horizontal = 0.dp),
                    tint = MaterialTheme.colorScheme.primary
                )
            }
        }
    }
}
