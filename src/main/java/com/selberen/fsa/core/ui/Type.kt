/*
 * Defines the app's fonts and one Material3 Typography for each window class: compact, medium,
 * small, small landscape and big. Every set fills the same eight slots. headlineLarge, titleLarge
 * and titleMedium use Montserrat, and the body and label slots use Prompt; any other slot keeps
 * the Material3 default. The sets differ only in font size, while each slot keeps the same line
 * height and letter spacing in every set. The space around the text therefore grows as the font
 * shrinks. The values are top-level vals, so every caller shares the same instances.
 */
package com.selberen.fsa.core.ui

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Holds a single SemiBold face, so a style resolves to an exact file only when it asks for
 * SemiBold. Every Montserrat style in the five sets asks for FontWeight.SemiBold, so none of them
 * relies on font matching. A new style asking for Normal or Bold would have no exact face in this
 * family. Sizes vary widely on this one face: titleLarge is 16sp on a 30sp line in the compact,
 * medium and small sets, 14sp in small landscape and 24sp in big.
 */
val Montserrat = FontFamily(
    Font(R.font.montserrat_semibold, FontWeight.SemiBold)
)

/**
 * A Font with no weight argument defaults to FontWeight.Normal (400), so this family has a 400
 * face and a 600 face. The body slots ask for Normal and the label slots ask for SemiBold, so both
 * match real files in every set. A weight such as Medium or Bold would find no exact face here.
 * Only bodyMedium adds letter spacing, always 0.5sp. bodySmall always sits on a 32sp line, so in
 * the compact set its 9sp text gets more than three times its height.
 */
val Prompt = FontFamily(
    Font(R.font.prompt_regular),
    Font(R.font.prompt_semibold, FontWeight.SemiBold)
)

/**
 * Typography styles for compact windows.
 */
val typographyCompact: Typography = Typography(
            headlineLarge = TextStyle(
                fontFamily = Montserrat,
                fontWeight = FontWeight.SemiBold,
                fontSize = 24.sp,
            ),
            titleLarge = TextStyle(
                fontFamily = Montserrat,
                fontWeight = FontWeight.SemiBold,
                fontSize = 16.sp,
                lineHeight = 30.sp,
            ),
            titleMedium = TextStyle(
                fontFamily = Montserrat,
                fontWeight = FontWeight.SemiBold,
                fontSize = 14.sp,
                lineHeight = 32.sp,
            ),
            bodyLarge = TextStyle(
                fontFamily = Prompt,
                fontWeight = FontWeight.Normal,
                fontSize = 12.sp,
                lineHeight = 27.sp,
            ),
            bodyMedium = TextStyle(
                fontFamily = Prompt,
                fontWeight = FontWeight.Normal,
                fontSize = 10.sp,
                lineHeight = 24.sp,
                letterSpacing = 0.5.sp,
            ),
            bodySmall = TextStyle(
                fontFamily = Prompt,
                fontWeight = FontWeight.Normal,
                fontSize = 9.sp,
                lineHeight = 32.sp,
            ),
            labelLarge = TextStyle(
                fontFamily = Prompt,
                fontWeight = FontWeight.SemiBold,
                fontSize = 12.sp,
                lineHeight = 30.sp,
            ),
            labelMedium = TextStyle(
                fontFamily = Prompt,
                fontWeight = FontWeight.SemiBold,
                fontSize = 10.sp,
            ),
        )

/**
 * Typography styles for medium windows.
 */
val typographyMedium: Typography = Typography(
            headlineLarge = TextStyle(
                fontFamily = Montserrat,
                fontWeight = FontWeight.SemiBold,
                fontSize = 28.sp,
            ),
            titleLarge = TextStyle(
                fontFamily = Montserrat,
                fontWeight = FontWeight.SemiBold,
                fontSize = 16.sp,
                lineHeight = 30.sp,
            ),
            titleMedium = TextStyle(
                fontFamily = Montserrat,
                fontWeight = FontWeight.SemiBold,
                fontSize = 14.sp,
                lineHeight = 32.sp,
            ),
            bodyLarge = TextStyle(
                fontFamily = Prompt,
                fontWeight = FontWeight.Normal,
                fontSize = 16.sp,
                lineHeight = 27.sp,
            ),
            bodyMedium = TextStyle(
                fontFamily = Prompt,
                fontWeight = FontWeight.Normal,
                fontSize = 14.sp,
                lineHeight = 24.sp,
                letterSpacing = 0.5.sp,
            ),
            bodySmall = TextStyle(
                fontFamily = Prompt,
                fontWeight = FontWeight.Normal,
                fontSize = 12.sp,
                lineHeight = 32.sp,
            ),
            labelLarge = TextStyle(
                fontFamily = Prompt,
                fontWeight = FontWeight.SemiBold,
                fontSize = 16.sp,
                lineHeight = 30.sp,
            ),
            labelMedium = TextStyle(
                fontFamily = Prompt,
                fontWeight = FontWeight.SemiBold,
                fontSize = 14.sp,
            ),
        )

/**
 * Typography styles for small windows.
 */
val typographySmall: Typography = Typography(
            headlineLarge = TextStyle(
                fontFamily = Montserrat,
                fontWeight = FontWeight.SemiBold,
                fontSize = 30.sp,

                ),
            titleLarge = TextStyle(
                fontFamily = Montserrat,
                fontWeight = FontWeight.SemiBold,
                fontSize = 16.sp,
                lineHeight = 30.sp,
            ),
            titleMedium = TextStyle(
                fontFamily = Montserrat,
                fontWeight = FontWeight.SemiBold,
                fontSize = 14.sp,
                lineHeight = 32.sp,
            ),
            bodyLarge = TextStyle(
                fontFamily = Prompt,
                fontWeight = FontWeight.Normal,
                fontSize = 16.sp,
                lineHeight = 27.sp,
            ),
            bodyMedium = TextStyle(
                fontFamily = Prompt,
                fontWeight = FontWeight.Normal,
                fontSize = 14.sp,
                lineHeight = 24.sp,
                letterSpacing = 0.5.sp,
            ),
            bodySmall = TextStyle(
                fontFamily = Prompt,
                fontWeight = FontWeight.Normal,
                fontSize = 12.sp,
                lineHeight = 32.sp,
            ),
            labelLarge = TextStyle(
                fontFamily = Prompt,
                fontWeight = FontWeight.SemiBold,
                fontSize = 16.sp,
                lineHeight = 30.sp,
            ),
            labelMedium = TextStyle(
                fontFamily = Prompt,
                fontWeight = FontWeight.SemiBold,
                fontSize = 14.sp,
            ),
        )

/**
 * Landscape variant of typographySmall. headlineLarge shrinks by 10sp (30 to 20) and bodySmall by
 * 1sp (12 to 11). Every other size shrinks by 2sp, for example titleLarge from 16 to 14 and
 * labelMedium from 14 to 12. Line heights are unchanged, so titleMedium at 12sp still sits on a
 * 32sp line. typographySmall itself matches typographyMedium in every size except headlineLarge,
 * which is 30sp against 28sp. A size change meant for several sets has to be repeated in each one,
 * because no set is derived from another.
 */
val typographySmallLandscape: Typography = Typography(
            headlineLarge = TextStyle(
                fontFamily = Montserrat,
                fontWeight = FontWeight.SemiBold,
                fontSize = 20.sp,
            ),
            titleLarge = TextStyle(
                fontFamily = Montserrat,
                fontWeight = FontWeight.SemiBold,
                fontSize = 14.sp,
                lineHeight = 30.sp,
            ),
            titleMedium = TextStyle(
                fontFamily = Montserrat,
                fontWeight = FontWeight.SemiBold,
                fontSize = 12.sp,
                lineHeight = 32.sp,
            ),
            bodyLarge = TextStyle(
                fontFamily = Prompt,
                fontWeight = FontWeight.Normal,
                fontSize = 14.sp,
                lineHeight = 27.sp,
            ),
            bodyMedium = TextStyle(
                fontFamily = Prompt,
                fontWeight = FontWeight.Normal,
                fontSize = 12.sp,
                lineHeight = 24.sp,
                letterSpacing = 0.5.sp,
            ),
            bodySmall = TextStyle(
                fontFamily = Prompt,
                fontWeight = FontWeight.Normal,
                fontSize = 11.sp,
                lineHeight = 32.sp,
            ),
            labelLarge = TextStyle(
                fontFamily = Prompt,
                fontWeight = FontWeight.SemiBold,
                fontSize = 14.sp,
                lineHeight = 30.sp,
            ),
            labelMedium = TextStyle(
                fontFamily = Prompt,
                fontWeight = FontWeight.SemiBold,
                fontSize = 12.sp,
            ),
        )

/**
 * Typography styles for big windows.
 */
val typographyBig: Typography = Typography(
            headlineLarge = TextStyle(
                fontFamily = Montserrat,
                fontWeight = FontWeight.SemiBold,
                fontSize = 32.sp,
            ),
            titleLarge = TextStyle(
                fontFamily = Montserrat,
                fontWeight = FontWeight.SemiBold,
                fontSize = 24.sp,
                lineHeight = 30.sp,
            ),
            titleMedium = TextStyle(
                fontFamily = Montserrat,
                fontWeight = FontWeight.SemiBold,
                fontSize = 18.sp,
                lineHeight = 32.sp,
            ),
            bodyLarge = TextStyle(
                fontFamily = Prompt,
                fontWeight = FontWeight.Normal,
                fontSize = 20.sp,
                lineHeight = 27.sp,
            ),
            bodyMedium = TextStyle(
                fontFamily = Prompt,
                fontWeight = FontWeight.Normal,
                fontSize = 18.sp,
                lineHeight = 24.sp,
                letterSpacing = 0.5.sp,
            ),
            bodySmall = TextStyle(
                fontFamily = Prompt,
                fontWeight = FontWeight.Normal,
                fontSize = 16.sp,
                lineHeight = 32.sp,
            ),
            labelLarge = TextStyle(
                fontFamily = Prompt,
                fontWeight = FontWeight.SemiBold,
                fontSize = 20.sp,
                lineHeight = 30.sp,
            ),
            labelMedium = TextStyle(
                fontFamily = Prompt,
                fontWeight = FontWeight.SemiBold,
                fontSize = 18.sp,
            ),
        )
