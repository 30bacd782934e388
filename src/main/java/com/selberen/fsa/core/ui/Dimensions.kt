/*
 * Holds the app's paddings, spacings and font sizes as one data class plus five prebuilt sets:
 * small portrait, small landscape, compact, medium and large. The constructor values are numbered
 * slots, and the getters in the class body give those slots role names. Each getter returns its
 * slot every time it is read, so changing a slot in one set changes every role that reads it in
 * that set. The five sets differ only in their slot values.
 */
package com.selberen.fsa.core.ui

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * One set of sizes for a window size class, read through FsaAppTheme.dimens. The screens read the
 * sizes by the names in the second part, each of which stands for one of the constructor values.
 */
data class Dimensions(
    val padding1: Dp,
    val padding2: Dp,
    val padding3: Dp,
    val padding4: Dp,
    val padding5: Dp,
    val padding6: Dp,
    val padding7: Dp,
    val padding8: Dp,
    val padding9: Dp,
    val padding10: Dp,
    val padding11: Dp,
    val padding12: Dp,
    val padding13: Dp,
    val padding14: Dp,
    val padding15: Dp,
    val padding16: Dp,
    val padding17: Dp,
    val padding18: Dp,
    val paddingZero: Dp,
    val paddingShapeOne: Dp,
    val paddingShapeTwo: Dp,
    val paddingShapeForth: Dp,
    val paddingShapeEight: Dp,
    val paddingShapeSixteen: Dp,
    val spacing1: Dp,
    val spacing20: Dp,
    val spacing30: Dp,
    val spacing40: Dp,
    val spacing13: Dp,
    val spacing14: Dp,
    val spacing60: Dp,
    val spacing50: Dp,
    val spacing2: Dp,
    val spacing17: Dp,
    val spacing11: Dp,
    val spacing18: Dp,
    val spacing15: Dp,
    val spacing10: Dp,
    val spacing12: Dp,
    val spacing15a: Dp,
    val spacing20a: Dp,
    val fontSizeHeadline: TextUnit,
    val fontSizeLogo: TextUnit,
    val fontSizeBrandTitle: TextUnit,
    val fontSizeTitle: TextUnit,
    val fontSizeSubtitle: TextUnit,
    val fontSizeBody: TextUnit,
    val fontSizeCaption: TextUnit,
    val defaultWindowPadding: Float
) {
    // Grid steps: padding7 to padding18 rise by one step each (4.dp in the compact set), so
    // grid_N is padding(6 + 2N).
    val grid_0_5: Dp get() = padding7
    /**
     * In the compact set this is 8.dp. It is 6.dp in the small and medium sets and 12.dp in the
     * large set.
     */
    val grid_1: Dp get() = padding8
    val grid_2: Dp get() = padding10
    val grid_2_5: Dp get() = padding11
    /**
     * This is 24.dp in the compact, medium and large sets, because all three hold padding12 =
     * 24.dp. It is 18.dp in both small sets.
     */
    val grid_3: Dp get() = padding12
    val grid_3_5: Dp get() = padding13
    val grid_4: Dp get() = padding14
    /**
     * This is 48.dp in the compact, medium and large sets and 36.dp in the small sets.
     */
    val grid_6: Dp get() = padding18

    // Spacers between form fields.
    val plane_1: Dp get() = padding1
    /**
     * This grows with the set: 6, 8, 10 and 15.dp from small to large.
     */
    val plane_3: Dp get() = padding3
    /**
     * spacing13 is 20.dp and spacing14 is 14.dp in all five sets, so these two paddings do not
     * change with the set.
     */
    val padding_horizontal_1: Dp get() = spacing13
    val padding_vertical_1: Dp get() = spacing14

    // Map header: the map's height, and where the panel under it starts (it overlaps the map).
    val map_section_top: Dp get() = spacing20
    /**
     * Both values are 210.dp and 180.dp in every set but large, which holds 300.dp and 280.dp. The
     * two differ by 30.dp in most sets and by 20.dp in the large set.
     */
    val map_section_bottom: Dp get() = spacing30
    /**
     * This reads the same slot, spacing50, as signature_button_width_size below. Changing
     * spacing50 moves both: 150.dp in most sets and 250.dp in the large set.
     */
    val section_top: Dp get() = spacing50
    val mediumLarge: Dp get() = spacing10

    /**
     * Holds 35.dp in the small set, 52.dp in small landscape, 48.dp in compact, 60.dp in medium
     * and 98.dp in large.
     */
    val app_icon: Dp get() = spacing40
    /**
     * This is 280.dp in every set except small landscape, where it is 200.dp.
     */
    val sync_anim_size: Dp get() = spacing60
    /**
     * Both bar heights are present in every set. In small landscape they are 60.dp for portrait
     * and 38.dp for landscape; in the large set they are 95.dp and 98.dp.
     */
    val bottom_bar_height_portrait: Dp get() = spacing11
    val bottom_bar_height_landscape: Dp get() = spacing15
    /**
     * Goes 60, 60, 80, 110 and 196.dp across the sets, from small to large.
     */
    val tab_width: Dp get() = spacing1
    val tab_padding: Dp get() = spacing2
    /**
     * This and the next three sizes hold one value in all sets but large: 24, 100, 150 and 52.dp.
     * The large set raises them to 42, 160, 250 and 120.dp.
     */
    val image_back_button_size: Dp get() = spacing12
    val profile_photo_size: Dp get() = spacing15a
    val signature_button_width_size: Dp get() = spacing50
    val work_id_box_size: Dp get() = spacing20a

    /**
     * This is 24.sp in most sets, 18.sp in small landscape and 36.sp in large.
     */
    val profile_photo_letter_size: TextUnit get() = fontSizeHeadline
    val profile_name_size: TextUnit get() = fontSizeLogo
    /**
     * fontSizeSubtitle is 12.sp in the compact set, below the 16.sp of the small and medium sets.
     */
    val body_large: TextUnit get() = fontSizeSubtitle
    /**
     * Reads fontSizeBrandTitle, not fontSizeBody: 12.sp in most sets and 18.sp in large.
     */
    val estimates_table_text_size: TextUnit get() = fontSizeBrandTitle
    val work_type_text_size: TextUnit get() = fontSizeBody
    /**
     * This is 11.sp in small landscape, 12.sp in the other smaller sets and 16.sp in large.
     */
    val work_id_text_size: TextUnit get() = fontSizeCaption
}

/**
 * Holds the smallest portrait sizes. Here padding7 to padding18 rise by 3.dp a step (3 to 36.dp),
 * so grid_2 is 12.dp. defaultWindowPadding is a plain Float rather than a Dp.
 */
val smallDimensions = Dimensions(
    padding1 = 2.dp,
    padding2 = 4.dp,
    padding3 = 6.dp,
    padding4 = 9.dp,
    padding5 = 13.dp,
    padding6 = 1.5.dp,
    padding7 = 3.dp,
    padding8 = 6.dp,
    padding9 = 9.dp,
    padding10 = 12.dp,
    padding11 = 15.dp,
    padding12 = 18.dp,
    padding13 = 21.dp,
    padding14 = 24.dp,
    padding15 = 27.dp,
    padding16 = 30.dp,
    padding17 = 33.dp,
    padding18 = 36.dp,
    paddingZero = 0.dp,
    paddingShapeOne = 1.dp,
    paddingShapeTwo = 2.dp,
    paddingShapeForth = 3.dp,
    paddingShapeEight = 6.dp,
    paddingShapeSixteen = 12.dp,
    spacing1 = 60.dp,
    spacing20 = 210.dp,
    spacing30 = 180.dp,
    spacing40 = 35.dp,
    spacing13 = 20.dp,
    spacing14 = 14.dp,
    spacing60 = 280.dp,
    spacing50 = 150.dp,
    spacing2 = 4.dp,
    spacing17 = 90.dp,
    spacing11 = 60.dp,
    spacing18 = 45.dp,
    spacing15 = 64.dp,
    spacing10 = 25.dp,
    spacing12 = 24.dp,
    spacing15a = 100.dp,
    spacing20a = 52.dp,
    fontSizeHeadline = 24.sp,
    fontSizeLogo = 20.sp,
    fontSizeBrandTitle = 12.sp,
    fontSizeTitle = 14.sp,
    fontSizeSubtitle = 16.sp,
    fontSizeBody = 13.sp,
    fontSizeCaption = 12.sp,
    defaultWindowPadding = 38f
)

/**
 * Matches smallDimensions except for spacing40 (52.dp), spacing60 (200.dp), spacing18 (6.dp) and
 * spacing15 (38.dp). Its headline, logo, subtitle, body and caption fonts are also smaller.
 */
val smallDimensionsLandscape = Dimensions(
    padding1 = 2.dp,
    padding2 = 4.dp,
    padding3 = 6.dp,
    padding4 = 9.dp,
    padding5 = 13.dp,
    padding6 = 1.5.dp,
    padding7 = 3.dp,
    padding8 = 6.dp,
    padding9 = 9.dp,
    padding10 = 12.dp,
    padding11 = 15.dp,
    padding12 = 18.dp,
    padding13 = 21.dp,
    padding14 = 24.dp,
    padding15 = 27.dp,
    padding16 = 30.dp,
    padding17 = 33.dp,
    padding18 = 36.dp,
    paddingZero = 0.dp,
    paddingShapeOne = 1.dp,
    paddingShapeTwo = 2.dp,
    paddingShapeForth = 3.dp,
    paddingShapeEight = 6.dp,
    paddingShapeSixteen = 12.dp,
    spacing1 = 60.dp,
    spacing20 = 210.dp,
    spacing30 = 180.dp,
    spacing40 = 52.dp,
    spacing13 = 20.dp,
    spacing14 = 14.dp,
    spacing60 = 200.dp,
    spacing50 = 150.dp,
    spacing2 = 4.dp,
    spacing17 = 90.dp,
    spacing11 = 60.dp,
    spacing18 = 6.dp,
    spacing15 = 38.dp,
    spacing10 = 25.dp,
    spacing12 = 24.dp,
    spacing15a = 100.dp,
    spacing20a = 52.dp,
    fontSizeHeadline = 18.sp,
    fontSizeLogo = 16.sp,
    fontSizeBrandTitle = 12.sp,
    fontSizeTitle = 14.sp,
    fontSizeSubtitle = 14.sp,
    fontSizeBody = 11.sp,
    fontSizeCaption = 11.sp,
    defaultWindowPadding = 38f
)

/**
 * Here padding7 to padding18 rise by 4.dp a step, from 4 to 48.dp, so the grid getters land on
 * 4.dp multiples, for example grid_3 = 24.dp.
 */
val compactDimensions = Dimensions(
    padding1 = 3.dp,
    padding2 = 5.dp,
    padding3 = 8.dp,
    padding4 = 11.dp,
    padding5 = 15.dp,
    padding6 = 2.dp,
    padding7 = 4.dp,
    padding8 = 8.dp,
    padding9 = 12.dp,
    padding10 = 16.dp,
    padding11 = 20.dp,
    padding12 = 24.dp,
    padding13 = 28.dp,
    padding14 = 32.dp,
    padding15 = 36.dp,
    padding16 = 40.dp,
    padding17 = 44.dp,
    padding18 = 48.dp,
    paddingZero = 0.dp,
    paddingShapeOne = 1.dp,
    paddingShapeTwo = 2.dp,
    paddingShapeForth = 4.dp,
    paddingShapeEight = 8.dp,
    paddingShapeSixteen = 16.dp,
    spacing1 = 80.dp,
    spacing20 = 210.dp,
    spacing30 = 180.dp,
    spacing40 = 48.dp,
    spacing13 = 20.dp,
    spacing14 = 14.dp,
    spacing60 = 280.dp,
    spacing50 = 150.dp,
    spacing2 = 4.dp,
    spacing17 = 90.dp,
    spacing11 = 75.dp,
    spacing18 = 45.dp,
    spacing15 = 64.dp,
    spacing10 = 25.dp,
    spacing12 = 24.dp,
    spacing15a = 100.dp,
    spacing20a = 52.dp,
    fontSizeHeadline = 24.sp,
    fontSizeLogo = 20.sp,
    fontSizeBrandTitle = 12.sp,
    fontSizeTitle = 14.sp,
    fontSizeSubtitle = 12.sp,
    fontSizeBody = 14.sp,
    fontSizeCaption = 12.sp,
    defaultWindowPadding = 38f
)

/**
 * Its padding9 to padding18 equal the compact set's, but padding8 is 6.dp. That makes grid_1 6.dp
 * here against 8.dp in compact, while padding1 to padding5 are larger than compact's.
 */
val mediumDimensions = Dimensions(
    padding1 = 5.dp,
    padding2 = 7.dp,
    padding3 = 10.dp,
    padding4 = 13.dp,
    padding5 = 18.dp,
    padding6 = 2.dp,
    padding7 = 4.dp,
    padding8 = 6.dp,
    padding9 = 12.dp,
    padding10 = 16.dp,
    padding11 = 20.dp,
    padding12 = 24.dp,
    padding13 = 28.dp,
    padding14 = 32.dp,
    padding15 = 36.dp,
    padding16 = 40.dp,
    padding17 = 44.dp,
    padding18 = 48.dp,
    paddingZero = 0.dp,
    paddingShapeOne = 1.dp,
    paddingShapeTwo = 2.dp,
    paddingShapeForth = 4.dp,
    paddingShapeEight = 8.dp,
    paddingShapeSixteen = 16.dp,
    spacing1 = 110.dp,
    spacing20 = 210.dp,
    spacing30 = 180.dp,
    spacing40 = 60.dp,
    spacing13 = 20.dp,
    spacing14 = 14.dp,
    spacing60 = 280.dp,
    spacing50 = 150.dp,
    spacing2 = 4.dp,
    spacing17 = 90.dp,
    spacing11 = 75.dp,
    spacing18 = 45.dp,
    spacing15 = 64.dp,
    spacing10 = 25.dp,
    spacing12 = 24.dp,
    spacing15a = 100.dp,
    spacing20a = 52.dp,
    fontSizeHeadline = 24.sp,
    fontSizeLogo = 20.sp,
    fontSizeBrandTitle = 12.sp,
    fontSizeTitle = 14.sp,
    fontSizeSubtitle = 16.sp,
    fontSizeBody = 14.sp,
    fontSizeCaption = 12.sp,
    defaultWindowPadding = 38f
)

/**
 * Its padding11 to padding18 match the compact and medium sets, so grid_2_5 and above are
 * unchanged. padding8 to padding10 (12, 16, 18.dp) are larger. defaultWindowPadding is 24f, below
 * the 38f of the other four sets.
 */
val largeDimensions = Dimensions(
    padding1 = 8.dp,
    padding2 = 11.dp,
    padding3 = 15.dp,
    padding4 = 20.dp,
    padding5 = 25.dp,
    padding6 = 2.dp,
    padding7 = 4.dp,
    padding8 = 12.dp,
    padding9 = 16.dp,
    padding10 = 18.dp,
    padding11 = 20.dp,
    padding12 = 24.dp,
    padding13 = 28.dp,
    padding14 = 32.dp,
    padding15 = 36.dp,
    padding16 = 40.dp,
    padding17 = 44.dp,
    padding18 = 48.dp,
    paddingZero = 0.dp,
    paddingShapeOne = 1.dp,
    paddingShapeTwo = 2.dp,
    paddingShapeForth = 10.dp,
    paddingShapeEight = 12.dp,
    paddingShapeSixteen = 16.dp,
    spacing1 = 196.dp,
    spacing20 = 300.dp,
    spacing30 = 280.dp,
    spacing40 = 98.dp,
    spacing13 = 20.dp,
    spacing14 = 14.dp,
    spacing60 = 280.dp,
    spacing50 = 250.dp,
    spacing2 = 12.dp,
    spacing17 = 90.dp,
    spacing11 = 95.dp,
    spacing18 = 45.dp,
    spacing15 = 98.dp,
    spacing10 = 32.dp,
    spacing12 = 42.dp,
    spacing15a = 160.dp,
    spacing20a = 120.dp,
    fontSizeHeadline = 36.sp,
    fontSizeLogo = 26.sp,
    fontSizeBrandTitle = 18.sp,
    fontSizeTitle = 18.sp,
    fontSizeSubtitle = 22.sp,
    fontSizeBody = 16.sp,
    fontSizeCaption = 16.sp,
    defaultWindowPadding = 24.0f
)
