/*
 * Maps resource names to int identifiers, grouped by resource kind into static nested classes for
 * arrays, theme attributes, booleans, colors, dimensions, drawables, view ids, integers and
 * strings. Every field is a public static final int with a literal initializer, so each one is a
 * compile-time constant. javac copies the value into every class that reads it, and the value can
 * appear in annotation arguments and switch case labels. The support-library annotation on each
 * field names the same kind as its nested class, which lets Android lint report an identifier of
 * one kind passed where another kind is declared. There is no behaviour, shared state or call
 * order; within each nested class the values rise by exactly one per field in written order, and
 * the names follow character-code order.
 */
package com.belbeza.lucid.mobile;

import android.support.annotation.ArrayRes;
import android.support.annotation.AttrRes;
import android.support.annotation.BoolRes;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.IntegerRes;
import android.support.annotation.StringRes;

/**
 * R2 is final and declares no constructor, so javac supplies a public no-argument one. An instance
 * carries nothing beyond Object, so every useful member is a static constant reached through one
 * of the nested classes, as in R2.string.app_name.
 */
public final class R2 {

    /**
     * Holds array resource identifiers, not array contents. Code passes one to a Resources lookup
     * such as getStringArray, getIntArray or obtainTypedArray, whichever matches how the array
     * itself is declared. The values run from 2130903041 for div_colors to 2130903045, one step
     * per field.
     */
    public static final class array {
        @ArrayRes
        public static final int div_colors = 2130903041;
        @ArrayRes
        public static final int expansion_path_prefixes = 2130903042;
        @ArrayRes
        public static final int italic_separators = 2130903043;
        /**
         * preference_matching_type_values sorts before preference_matching_types because '_' has a
         * lower character code than 's'. That puts it at 2130903044 and the shorter-looking name
         * at 2130903045, so the two near-identical names are easy to swap by mistake.
         */
        @ArrayRes
        public static final int preference_matching_type_values = 2130903044;
        @ArrayRes
        public static final int preference_matching_types = 2130903045;
    }

    public static final class attr {
        @AttrRes
        public static final int actionBarDivider = 2130968577;
        @AttrRes
        public static final int actionBarItemBackground = 2130968578;
        @AttrRes
        public static final int actionBarPopupTheme = 2130968579;
        @AttrRes
        public static final int actionBarSize = 2130968580;
        @AttrRes
        public static final int actionBarSplitStyle = 2130968581;
        @AttrRes
        public static final int actionBarStyle = 2130968582;
        @AttrRes
        public static final int actionBarTabBarStyle = 2130968583;
        @AttrRes
        public static final int actionBarTabStyle = 2130968584;
        @AttrRes
        public static final int actionBarTabTextStyle = 2130968585;
        @AttrRes
        public static final int actionBarTheme = 2130968586;
        @AttrRes
        public static final int actionBarWidgetTheme = 2130968587;
        @AttrRes
        public static final int actionButtonStyle = 2130968588;
        @AttrRes
        public static final int actionDropDownStyle = 2130968589;
        @AttrRes
        public static final int actionLayout = 2130968590;
        @AttrRes
        public static final int actionMenuTextAppearance = 2130968591;
        @AttrRes
        public static final int actionMenuTextColor = 2130968592;
        @AttrRes
        public static final int actionModeBackground = 2130968593;
        @AttrRes
        public static final int actionModeCloseButtonStyle = 2130968594;
        @AttrRes
        public static final int actionModeCloseDrawable = 2130968595;
        @AttrRes
        public static final int actionModeCopyDrawable = 2130968596;
        @AttrRes
        public static final int actionModeCutDrawable = 2130968597;
        @AttrRes
        public static final int actionModeFindDrawable = 2130968598;
        @AttrRes
        public static final int actionModePasteDrawable = 2130968599;
        @AttrRes
        public static final int actionModePopupWindowStyle = 2130968600;
        @AttrRes
        public static final int actionModeSelectAllDrawable = 2130968601;
        @AttrRes
        public static final int actionModeShareDrawable = 2130968602;
        @AttrRes
        public static final int actionModeSplitBackground = 2130968603;
        @AttrRes
        public static final int actionModeStyle = 2130968604;
        @AttrRes
        public static final int actionModeWebSearchDrawable = 2130968605;
        @AttrRes
        public static final int actionOverflowButtonStyle = 2130968606;
        @AttrRes
        public static final int actionOverflowMenuStyle = 2130968607;
        @AttrRes
        public static final int actionProviderClass = 2130968608;
        @AttrRes
        public static final int actionViewClass = 2130968609;
        @AttrRes
        public static final int activityChooserViewStyle = 2130968610;
        @AttrRes
        public static final int alertDialogButtonGroupStyle = 2130968611;
        @AttrRes
        public static final int alertDialogCenterButtons = 2130968612;
        @AttrRes
        public static final int alertDialogStyle = 2130968613;
        @AttrRes
        public static final int alertDialogTheme = 2130968614;
        @AttrRes
        public static final int alignmentMode = 2130968615;
        @AttrRes
        public static final int allowStacking = 2130968616;
        /**
         * R2.attr.alpha is the identifier 2130968617, not an opacity. The alpha value comes only
         * from resolving this attribute against a theme or styled attributes, so handing the int
         * itself to an API that expects an opacity gives a meaningless result.
         */
        @AttrRes
        public static final int alpha = 2130968617;
        @AttrRes
        public static final int alphabeticModifiers = 2130968618;
        @AttrRes
        public static final int arrowHeadLength = 2130968619;
        @AttrRes
        public static final int arrowShaftLength = 2130968620;
        @AttrRes
        public static final int autoCompleteTextViewStyle = 2130968621;
        @AttrRes
        public static final int autoSizeMaxTextSize = 2130968622;
        @AttrRes
        public static final int autoSizeMinTextSize = 2130968623;
        @AttrRes
        public static final int autoSizePresetSizes = 2130968624;
        @AttrRes
        public static final int autoSizeStepGranularity = 2130968625;
        @AttrRes
        public static final int autoSizeTextType = 2130968626;
        @AttrRes
        public static final int background = 2130968627;
        @AttrRes
        public static final int backgroundSplit = 2130968628;
        @AttrRes
        public static final int backgroundStacked = 2130968629;
        @AttrRes
        public static final int backgroundTint = 2130968630;
        @AttrRes
        public static final int backgroundTintMode = 2130968631;
        @AttrRes
        public static final int barLength = 2130968632;
        @AttrRes
        public static final int barrierAllowsGoneWidgets = 2130968633;
        @AttrRes
        public static final int barrierDirection = 2130968634;
        @AttrRes
        public static final int behavior_autoHide = 2130968635;
        @AttrRes
        public static final int behavior_hideable = 2130968636;
        @AttrRes
        public static final int behavior_overlapTop = 2130968637;
        @AttrRes
        public static final int behavior_peekHeight = 2130968638;
        @AttrRes
        public static final int behavior_skipCollapsed = 2130968639;
        /**
         * borderWidth takes 2130968640 and borderlessButtonStyle 2130968641 because names are
         * compared by character code, where uppercase 'W' comes before lowercase 'l'. So the
         * camel-case name sorts ahead even though it looks later alphabetically.
         */
        @AttrRes
        public static final int borderWidth = 2130968640;
        @AttrRes
        public static final int borderlessButtonStyle = 2130968641;
        @AttrRes
        public static final int bottomSheetDialogTheme = 2130968642;
        @AttrRes
        public static final int bottomSheetStyle = 2130968643;
        @AttrRes
        public static final int buttonBarButtonStyle = 2130968644;
        @AttrRes
        public static final int buttonBarNegativeButtonStyle = 2130968645;
        @AttrRes
        public static final int buttonBarNeutralButtonStyle = 2130968646;
        @AttrRes
        public static final int buttonBarPositiveButtonStyle = 2130968647;
        @AttrRes
        public static final int buttonBarStyle = 2130968648;
        @AttrRes
        public static final int buttonGravity = 2130968649;
        @AttrRes
        public static final int buttonIconDimen = 2130968650;
        @AttrRes
        public static final int buttonPanelSideLayout = 2130968651;
        @AttrRes
        public static final int buttonStyle = 2130968652;
        @AttrRes
        public static final int buttonStyleSmall = 2130968653;
        @AttrRes
        public static final int buttonTint = 2130968654;
        @AttrRes
        public static final int buttonTintMode = 2130968655;
        @AttrRes
        public static final int cardBackgroundColor = 2130968656;
        @AttrRes
        public static final int cardCornerRadius = 2130968657;
        @AttrRes
        public static final int cardElevation = 2130968658;
        @AttrRes
        public static final int cardMaxElevation = 2130968659;
        @AttrRes
        public static final int cardPreventCornerOverlap = 2130968660;
        @AttrRes
        public static final int cardUseCompatPadding = 2130968661;
        @AttrRes
        public static final int cardViewStyle = 2130968662;
        @AttrRes
        public static final int chainUseRtl = 2130968663;
        @AttrRes
        public static final int checkboxStyle = 2130968664;
        @AttrRes
        public static final int checkedTextViewStyle = 2130968665;
        @AttrRes
        public static final int closeIcon = 2130968666;
        @AttrRes
        public static final int closeItemLayout = 2130968667;
        @AttrRes
        public static final int collapseContentDescription = 2130968668;
        @AttrRes
        public static final int collapseIcon = 2130968669;
        @AttrRes
        public static final int collapsedTitleGravity = 2130968670;
        @AttrRes
        public static final int collapsedTitleTextAppearance = 2130968671;
        /**
         * Inside the attr class the simple name color means this field (2130968672) and not the
         * sibling nested class color, because Java prefers a variable over a type when a simple
         * name could be either. Outside, R2.attr.color is this field and R2.color names the class
         * of color resources.
         */
        @AttrRes
        public static final int color = 2130968672;
        /**
         * attr.colorAccent (2130968673) and color.colorAccent (2131099709) are unrelated
         * identifiers of different kinds. If code statically imports the members of both nested
         * classes, the simple name becomes ambiguous at its use, so the class prefix has to stay.
         */
        @AttrRes
        public static final int colorAccent = 2130968673;
        @AttrRes
        public static final int colorBackgroundFloating = 2130968674;
        @AttrRes
        public static final int colorButtonNormal = 2130968675;
        @AttrRes
        public static final int colorControlActivated = 2130968676;
        @AttrRes
        public static final int colorControlHighlight = 2130968677;
        @AttrRes
        public static final int colorControlNormal = 2130968678;
        @AttrRes
        public static final int colorError = 2130968679;
        @AttrRes
        public static final int colorPrimary = 2130968680;
        @AttrRes
        public static final int colorPrimaryDark = 2130968681;
        @AttrRes
        public static final int colorSwitchThumbNormal = 2130968682;
        /**
         * columnCount follows colorSwitchThumbNormal because the fourth characters compare 'u'
         * against 'o'. That is why the color-prefixed run ends at 2130968682 and columnCount takes
         * 2130968683.
         */
        @AttrRes
        public static final int columnCount = 2130968683;
        @AttrRes
        public static final int columnOrderPreserved = 2130968684;
        @AttrRes
        public static final int commitIcon = 2130968685;
        /**
         * constraintSet (2130968686) sits before constraint_referenced_ids (2130968687) because
         * uppercase 'S' has a lower code than '_'. Mixed camel-case and underscore names can
         * therefore sort in an order that is not obvious from reading them.
         */
        @AttrRes
        public static final int constraintSet = 2130968686;
        @AttrRes
        public static final int constraint_referenced_ids = 2130968687;
        @AttrRes
        public static final int content = 2130968688;
        @AttrRes
        public static final int contentDescription = 2130968689;
        @AttrRes
        public static final int contentInsetEnd = 2130968690;
        @AttrRes
        public static final int contentInsetEndWithActions = 2130968691;
        @AttrRes
        public static final int contentInsetLeft = 2130968692;
        @AttrRes
        public static final int contentInsetRight = 2130968693;
        @AttrRes
        public static final int contentInsetStart = 2130968694;
        @AttrRes
        public static final int contentInsetStartWithNavigation = 2130968695;
        @AttrRes
        public static final int contentPadding = 2130968696;
        @AttrRes
        public static final int contentPaddingBottom = 2130968697;
        @AttrRes
        public static final int contentPaddingLeft = 2130968698;
        @AttrRes
        public static final int contentPaddingRight = 2130968699;
        @AttrRes
        public static final int contentPaddingTop = 2130968700;
        @AttrRes
        public static final int contentScrim = 2130968701;
        @AttrRes
        public static final int controlBackground = 2130968702;
        @AttrRes
        public static final int coordinatorLayoutStyle = 2130968703;
        @AttrRes
        public static final int counterEnabled = 2130968704;
        @AttrRes
        public static final int counterMaxLength = 2130968705;
        @AttrRes
        public static final int counterOverflowTextAppearance = 2130968706;
        @AttrRes
        public static final int counterTextAppearance = 2130968707;
        @AttrRes
        public static final int customNavigationLayout = 2130968708;
        @AttrRes
        public static final int defaultQueryHint = 2130968709;
        @AttrRes
        public static final int dialogPreferredPadding = 2130968710;
        @AttrRes
        public static final int dialogTheme = 2130968711;
        @AttrRes
        public static final int displayOptions = 2130968712;
        @AttrRes
        public static final int divider = 2130968713;
        @AttrRes
        public static final int dividerHorizontal = 2130968714;
        @AttrRes
        public static final int dividerPadding = 2130968715;
        @AttrRes
        public static final int dividerVertical = 2130968716;
        @AttrRes
        public static final int drawableSize = 2130968717;
        @AttrRes
        public static final int drawerArrowStyle = 2130968718;
        @AttrRes
        public static final int dropDownListViewStyle = 2130968719;
        @AttrRes
        public static final int dropdownListPreferredItemHeight = 2130968720;
        @AttrRes
        public static final int editTextBackground = 2130968721;
        @AttrRes
        public static final int editTextColor = 2130968722;
        @AttrRes
        public static final int editTextStyle = 2130968723;
        @AttrRes
        public static final int elevation = 2130968724;
        @AttrRes
        public static final int emptyVisibility = 2130968725;
        @AttrRes
        public static final int errorEnabled = 2130968726;
        @AttrRes
        public static final int errorTextAppearance = 2130968727;
        @AttrRes
        public static final int expandActivityOverflowButtonDrawable = 2130968728;
        @AttrRes
        public static final int expanded = 2130968729;
        @AttrRes
        public static final int expandedTitleGravity = 2130968730;
        @AttrRes
        public static final int expandedTitleMargin = 2130968731;
        @AttrRes
        public static final int expandedTitleMarginBottom = 2130968732;
        @AttrRes
        public static final int expandedTitleMarginEnd = 2130968733;
        @AttrRes
        public static final int expandedTitleMarginStart = 2130968734;
        @AttrRes
        public static final int expandedTitleMarginTop = 2130968735;
        @AttrRes
        public static final int expandedTitleTextAppearance = 2130968736;
        @AttrRes
        public static final int fabCustomSize = 2130968737;
        @AttrRes
        public static final int fabSize = 2130968738;
        @AttrRes
        public static final int fastScrollEnabled = 2130968739;
        @AttrRes
        public static final int fastScrollHorizontalThumbDrawable = 2130968740;
        @AttrRes
        public static final int fastScrollHorizontalTrackDrawable = 2130968741;
        @AttrRes
        public static final int fastScrollVerticalThumbDrawable = 2130968742;
        @AttrRes
        public static final int fastScrollVerticalTrackDrawable = 2130968743;
        @AttrRes
        public static final int font = 2130968744;
        @AttrRes
        public static final int fontFamily = 2130968745;
        @AttrRes
        public static final int fontProviderAuthority = 2130968746;
        @AttrRes
        public static final int fontProviderCerts = 2130968747;
        @AttrRes
        public static final int fontProviderFetchStrategy = 2130968748;
        @AttrRes
        public static final int fontProviderFetchTimeout = 2130968749;
        @AttrRes
        public static final int fontProviderPackage = 2130968750;
        @AttrRes
        public static final int fontProviderQuery = 2130968751;
        @AttrRes
        public static final int fontStyle = 2130968752;
        @AttrRes
        public static final int fontWeight = 2130968753;
        @AttrRes
        public static final int foregroundInsidePadding = 2130968754;
        @AttrRes
        public static final int gapBetweenBars = 2130968755;
        @AttrRes
        public static final int goIcon = 2130968756;
        @AttrRes
        public static final int headerLayout = 2130968757;
        @AttrRes
        public static final int height = 2130968758;
        @AttrRes
        public static final int hideOnContentScroll = 2130968759;
        @AttrRes
        public static final int hintAnimationEnabled = 2130968760;
        @AttrRes
        public static final int hintEnabled = 2130968761;
        @AttrRes
        public static final int hintTextAppearance = 2130968762;
        @AttrRes
        public static final int homeAsUpIndicator = 2130968763;
        @AttrRes
        public static final int homeLayout = 2130968764;
        @AttrRes
        public static final int icon = 2130968765;
        @AttrRes
        public static final int iconTint = 2130968766;
        @AttrRes
        public static final int iconTintMode = 2130968767;
        @AttrRes
        public static final int iconifiedByDefault = 2130968768;
        @AttrRes
        public static final int imageButtonStyle = 2130968769;
        @AttrRes
        public static final int indeterminateProgressStyle = 2130968770;
        @AttrRes
        public static final int initialActivityCount = 2130968771;
        @AttrRes
        public static final int insetForeground = 2130968772;
        @AttrRes
        public static final int isLightTheme = 2130968773;
        @AttrRes
        public static final int itemBackground = 2130968774;
        @AttrRes
        public static final int itemIconTint = 2130968775;
        @AttrRes
        public static final int itemPadding = 2130968776;
        @AttrRes
        public static final int itemTextAppearance = 2130968777;
        @AttrRes
        public static final int itemTextColor = 2130968778;
        @AttrRes
        public static final int keylines = 2130968779;
        /**
         * layout (2130968780), layoutManager (2130968781) and layout_anchor (2130968782) show the
         * ordering rule at work: a name that is a prefix of another comes first, and 'M' precedes
         * '_'. id.layout is a separate identifier, 2131493004, in the id class.
         */
        @AttrRes
        public static final int layout = 2130968780;
        @AttrRes
        public static final int layoutManager = 2130968781;
        @AttrRes
        public static final int layout_anchor = 2130968782;
        @AttrRes
        public static final int layout_anchorGravity = 2130968783;
        @AttrRes
        public static final int layout_aspectRatio = 2130968784;
        @AttrRes
        public static final int layout_behavior = 2130968785;
        @AttrRes
        public static final int layout_collapseMode = 2130968786;
        @AttrRes
        public static final int layout_collapseParallaxMultiplier = 2130968787;
        @AttrRes
        public static final int layout_column = 2130968788;
        @AttrRes
        public static final int layout_columnSpan = 2130968789;
        @AttrRes
        public static final int layout_columnWeight = 2130968790;
        @AttrRes
        public static final int layout_constrainedHeight = 2130968791;
        @AttrRes
        public static final int layout_constrainedWidth = 2130968792;
        /**
         * The layout_constraint attributes form one unbroken run from 2130968793 to 2130968831.
         * Every name in it shares that prefix, layout_constrainedWidth sorts just before it ('e'
         * before 't'), and layout_dodgeInsetEdges sorts just after it.
         */
        @AttrRes
        public static final int layout_constraintBaseline_creator = 2130968793;
        @AttrRes
        public static final int layout_constraintBaseline_toBaselineOf = 2130968794;
        @AttrRes
        public static final int layout_constraintBottom_creator = 2130968795;
        @AttrRes
        public static final int layout_constraintBottom_toBottomOf = 2130968796;
        @AttrRes
        public static final int layout_constraintBottom_toTopOf = 2130968797;
        @AttrRes
        public static final int layout_constraintCircle = 2130968798;
        @AttrRes
        public static final int layout_constraintCircleAngle = 2130968799;
        @AttrRes
        public static final int layout_constraintCircleRadius = 2130968800;
        @AttrRes
        public static final int layout_constraintDimensionRatio = 2130968801;
        @AttrRes
        public static final int layout_constraintEnd_toEndOf = 2130968802;
        @AttrRes
        public static final int layout_constraintEnd_toStartOf = 2130968803;
        @AttrRes
        public static final int layout_constraintGuide_begin = 2130968804;
        @AttrRes
        public static final int layout_constraintGuide_end = 2130968805;
        @AttrRes
        public static final int layout_constraintGuide_percent = 2130968806;
        @AttrRes
        public static final int layout_constraintHeight_default = 2130968807;
        @AttrRes
        public static final int layout_constraintHeight_max = 2130968808;
        @AttrRes
        public static final int layout_constraintHeight_min = 2130968809;
        @AttrRes
        public static final int layout_constraintHeight_percent = 2130968810;
        @AttrRes
        public static final int layout_constraintHorizontal_bias = 2130968811;
        @AttrRes
        public static final int layout_constraintHorizontal_chainStyle = 2130968812;
        @AttrRes
        public static final int layout_constraintHorizontal_weight = 2130968813;
        @AttrRes
        public static final int layout_constraintLeft_creator = 2130968814;
        @AttrRes
        public static final int layout_constraintLeft_toLeftOf = 2130968815;
        @AttrRes
        public static final int layout_constraintLeft_toRightOf = 2130968816;
        @AttrRes
        public static final int layout_constraintRight_creator = 2130968817;
        @AttrRes
        public static final int layout_constraintRight_toLeftOf = 2130968818;
        @AttrRes
        public static final int layout_constraintRight_toRightOf = 2130968819;
        @AttrRes
        public static final int layout_constraintStart_toEndOf = 2130968820;
        @AttrRes
        public static final int layout_constraintStart_toStartOf = 2130968821;
        @AttrRes
        public static final int layout_constraintTop_creator = 2130968822;
        @AttrRes
        public static final int layout_constraintTop_toBottomOf = 2130968823;
        @AttrRes
        public static final int layout_constraintTop_toTopOf = 2130968824;
        @AttrRes
        public static final int layout_constraintVertical_bias = 2130968825;
        @AttrRes
        public static final int layout_constraintVertical_chainStyle = 2130968826;
        @AttrRes
        public static final int layout_constraintVertical_weight = 2130968827;
        @AttrRes
        public static final int layout_constraintWidth_default = 2130968828;
        @AttrRes
        public static final int layout_constraintWidth_max = 2130968829;
        @AttrRes
        public static final int layout_constraintWidth_min = 2130968830;
        @AttrRes
        public static final int layout_constraintWidth_percent = 2130968831;
        @AttrRes
        public static final int layout_dodgeInsetEdges = 2130968832;
        @AttrRes
        public static final int layout_editor_absoluteX = 2130968833;
        @AttrRes
        public static final int layout_editor_absoluteY = 2130968834;
        @AttrRes
        public static final int layout_goneMarginBottom = 2130968835;
        @AttrRes
        public static final int layout_goneMarginEnd = 2130968836;
        @AttrRes
        public static final int layout_goneMarginLeft = 2130968837;
        @AttrRes
        public static final int layout_goneMarginRight = 2130968838;
        @AttrRes
        public static final int layout_goneMarginStart = 2130968839;
        @AttrRes
        public static final int layout_goneMarginTop = 2130968840;
        @AttrRes
        public static final int layout_gravity = 2130968841;
        @AttrRes
        public static final int layout_heightPercent = 2130968842;
        @AttrRes
        public static final int layout_insetEdge = 2130968843;
        @AttrRes
        public static final int layout_keyline = 2130968844;
        /**
         * After the common prefix "layout_margin", the next letters Bottom, End, Left, P, Right,
         * Start and Top decide the order. That gives Bottom 2130968845, End 2130968846, Left
         * 2130968847, the plain layout_marginPercent 2130968848, then Right 2130968849, so the
         * unqualified name lands in the middle.
         */
        @AttrRes
        public static final int layout_marginBottomPercent = 2130968845;
        @AttrRes
        public static final int layout_marginEndPercent = 2130968846;
        @AttrRes
        public static final int layout_marginLeftPercent = 2130968847;
        @AttrRes
        public static final int layout_marginPercent = 2130968848;
        @AttrRes
        public static final int layout_marginRightPercent = 2130968849;
        @AttrRes
        public static final int layout_marginStartPercent = 2130968850;
        @AttrRes
        public static final int layout_marginTopPercent = 2130968851;
        @AttrRes
        public static final int layout_optimizationLevel = 2130968852;
        @AttrRes
        public static final int layout_row = 2130968853;
        @AttrRes
        public static final int layout_rowSpan = 2130968854;
        @AttrRes
        public static final int layout_rowWeight = 2130968855;
        @AttrRes
        public static final int layout_scrollFlags = 2130968856;
        @AttrRes
        public static final int layout_scrollInterpolator = 2130968857;
        @AttrRes
        public static final int layout_widthPercent = 2130968858;
        @AttrRes
        public static final int listChoiceBackgroundIndicator = 2130968859;
        @AttrRes
        public static final int listDividerAlertDialog = 2130968860;
        @AttrRes
        public static final int listItemLayout = 2130968861;
        @AttrRes
        public static final int listLayout = 2130968862;
        @AttrRes
        public static final int listMenuViewStyle = 2130968863;
        @AttrRes
        public static final int listPopupWindowStyle = 2130968864;
        @AttrRes
        public static final int listPreferredItemHeight = 2130968865;
        @AttrRes
        public static final int listPreferredItemHeightLarge = 2130968866;
        @AttrRes
        public static final int listPreferredItemHeightSmall = 2130968867;
        @AttrRes
        public static final int listPreferredItemPaddingLeft = 2130968868;
        @AttrRes
        public static final int listPreferredItemPaddingRight = 2130968869;
        @AttrRes
        public static final int logo = 2130968870;
        @AttrRes
        public static final int logoDescription = 2130968871;
        @AttrRes
        public static final int matchHeightToWidth = 2130968872;
        @AttrRes
        public static final int matchWidthToHeight = 2130968873;
        @AttrRes
        public static final int maxActionInlineWidth = 2130968874;
        @AttrRes
        public static final int maxButtonHeight = 2130968875;
        /**
         * The md_-prefixed attributes occupy 2130968876 through 2130968904. md_btnstacked_gravity
         * (2130968882) follows md_btn_stacked_selector because '_' sorts before 's', so those two
         * similar names sit side by side in that order.
         */
        @AttrRes
        public static final int md_background_color = 2130968876;
        @AttrRes
        public static final int md_btn_negative_selector = 2130968877;
        @AttrRes
        public static final int md_btn_neutral_selector = 2130968878;
        @AttrRes
        public static final int md_btn_positive_selector = 2130968879;
        @AttrRes
        public static final int md_btn_ripple_color = 2130968880;
        @AttrRes
        public static final int md_btn_stacked_selector = 2130968881;
        @AttrRes
        public static final int md_btnstacked_gravity = 2130968882;
        @AttrRes
        public static final int md_buttons_gravity = 2130968883;
        @AttrRes
        public static final int md_content_color = 2130968884;
        @AttrRes
        public static final int md_content_gravity = 2130968885;
        @AttrRes
        public static final int md_dark_theme = 2130968886;
        @AttrRes
        public static final int md_divider = 2130968887;
        @AttrRes
        public static final int md_divider_color = 2130968888;
        @AttrRes
        public static final int md_icon = 2130968889;
        @AttrRes
        public static final int md_icon_limit_icon_to_default_size = 2130968890;
        @AttrRes
        public static final int md_icon_max_size = 2130968891;
        @AttrRes
        public static final int md_item_color = 2130968892;
        @AttrRes
        public static final int md_items_gravity = 2130968893;
        @AttrRes
        public static final int md_link_color = 2130968894;
        @AttrRes
        public static final int md_list_selector = 2130968895;
        @AttrRes
        public static final int md_medium_font = 2130968896;
        @AttrRes
        public static final int md_negative_color = 2130968897;
        @AttrRes
        public static final int md_neutral_color = 2130968898;
        @AttrRes
        public static final int md_positive_color = 2130968899;
        @AttrRes
        public static final int md_reduce_padding_no_title_no_buttons = 2130968900;
        @AttrRes
        public static final int md_regular_font = 2130968901;
        @AttrRes
        public static final int md_title_color = 2130968902;
        @AttrRes
        public static final int md_title_gravity = 2130968903;
        @AttrRes
        public static final int md_widget_color = 2130968904;
        @AttrRes
        public static final int measureWithLargestChild = 2130968905;
        @AttrRes
        public static final int menu = 2130968906;
        /**
         * The mpb_-prefixed attributes take 2130968907 to 2130968919, directly after menu, because
         * their second character 'p' follows 'e'.
         */
        @AttrRes
        public static final int mpb_determinateCircularProgressStyle = 2130968907;
        @AttrRes
        public static final int mpb_indeterminateTint = 2130968908;
        @AttrRes
        public static final int mpb_indeterminateTintMode = 2130968909;
        @AttrRes
        public static final int mpb_progressBackgroundTint = 2130968910;
        @AttrRes
        public static final int mpb_progressBackgroundTintMode = 2130968911;
        @AttrRes
        public static final int mpb_progressStyle = 2130968912;
        @AttrRes
        public static final int mpb_progressTint = 2130968913;
        @AttrRes
        public static final int mpb_progressTintMode = 2130968914;
        @AttrRes
        public static final int mpb_secondaryProgressTint = 2130968915;
        @AttrRes
        public static final int mpb_secondaryProgressTintMode = 2130968916;
        @AttrRes
        public static final int mpb_setBothDrawables = 2130968917;
        @AttrRes
        public static final int mpb_showProgressBackground = 2130968918;
        @AttrRes
        public static final int mpb_useIntrinsicPadding = 2130968919;
        @AttrRes
        public static final int multiChoiceItemLayout = 2130968920;
        @AttrRes
        public static final int navigationContentDescription = 2130968921;
        @AttrRes
        public static final int navigationIcon = 2130968922;
        @AttrRes
        public static final int navigationMode = 2130968923;
        @AttrRes
        public static final int numericModifiers = 2130968924;
        @AttrRes
        public static final int orientation = 2130968925;
        @AttrRes
        public static final int overlapAnchor = 2130968926;
        @AttrRes
        public static final int paddingBottomNoButtons = 2130968927;
        @AttrRes
        public static final int paddingEnd = 2130968928;
        @AttrRes
        public static final int paddingStart = 2130968929;
        @AttrRes
        public static final int paddingTopNoTitle = 2130968930;
        @AttrRes
        public static final int panelBackground = 2130968931;
        @AttrRes
        public static final int panelMenuListTheme = 2130968932;
        @AttrRes
        public static final int panelMenuListWidth = 2130968933;
        @AttrRes
        public static final int passwordToggleContentDescription = 2130968934;
        @AttrRes
        public static final int passwordToggleDrawable = 2130968935;
        @AttrRes
        public static final int passwordToggleEnabled = 2130968936;
        @AttrRes
        public static final int passwordToggleTint = 2130968937;
        @AttrRes
        public static final int passwordToggleTintMode = 2130968938;
        @AttrRes
        public static final int popupMenuStyle = 2130968939;
        @AttrRes
        public static final int popupTheme = 2130968940;
        @AttrRes
        public static final int popupWindowStyle = 2130968941;
        @AttrRes
        public static final int preserveIconSpacing = 2130968942;
        @AttrRes
        public static final int pressedTranslationZ = 2130968943;
        @AttrRes
        public static final int progressBarPadding = 2130968944;
        @AttrRes
        public static final int progressBarStyle = 2130968945;
        @AttrRes
        public static final int queryBackground = 2130968946;
        @AttrRes
        public static final int queryHint = 2130968947;
        @AttrRes
        public static final int radioButtonStyle = 2130968948;
        @AttrRes
        public static final int ratingBarStyle = 2130968949;
        @AttrRes
        public static final int ratingBarStyleIndicator = 2130968950;
        @AttrRes
        public static final int ratingBarStyleSmall = 2130968951;
        @AttrRes
        public static final int reverseLayout = 2130968952;
        @AttrRes
        public static final int rippleColor = 2130968953;
        @AttrRes
        public static final int rowCount = 2130968954;
        @AttrRes
        public static final int rowOrderPreserved = 2130968955;
        @AttrRes
        public static final int scrimAnimationDuration = 2130968956;
        @AttrRes
        public static final int scrimVisibleHeightTrigger = 2130968957;
        @AttrRes
        public static final int searchHintIcon = 2130968958;
        @AttrRes
        public static final int searchIcon = 2130968959;
        @AttrRes
        public static final int searchViewStyle = 2130968960;
        @AttrRes
        public static final int seekBarStyle = 2130968961;
        @AttrRes
        public static final int selectableItemBackground = 2130968962;
        @AttrRes
        public static final int selectableItemBackgroundBorderless = 2130968963;
        @AttrRes
        public static final int showAsAction = 2130968964;
        @AttrRes
        public static final int showDividers = 2130968965;
        @AttrRes
        public static final int showText = 2130968966;
        @AttrRes
        public static final int showTitle = 2130968967;
        @AttrRes
        public static final int singleChoiceItemLayout = 2130968968;
        @AttrRes
        public static final int spanCount = 2130968969;
        @AttrRes
        public static final int spinBars = 2130968970;
        @AttrRes
        public static final int spinnerDropDownItemStyle = 2130968971;
        @AttrRes
        public static final int spinnerStyle = 2130968972;
        @AttrRes
        public static final int splitTrack = 2130968973;
        @AttrRes
        public static final int srcCompat = 2130968974;
        @AttrRes
        public static final int stackFromEnd = 2130968975;
        /**
         * The attr state_ identifiers, such as state_collapsed at 2130968977, are attribute ids.
         * They are unrelated to the bool class entries that share the state_ prefix, such as
         * state_pager at 2131034175.
         */
        @AttrRes
        public static final int state_above_anchor = 2130968976;
        @AttrRes
        public static final int state_collapsed = 2130968977;
        @AttrRes
        public static final int state_collapsible = 2130968978;
        @AttrRes
        public static final int statusBarBackground = 2130968979;
        @AttrRes
        public static final int statusBarScrim = 2130968980;
        @AttrRes
        public static final int subMenuArrow = 2130968981;
        @AttrRes
        public static final int submitBackground = 2130968982;
        @AttrRes
        public static final int subtitle = 2130968983;
        @AttrRes
        public static final int subtitleTextAppearance = 2130968984;
        @AttrRes
        public static final int subtitleTextColor = 2130968985;
        @AttrRes
        public static final int subtitleTextStyle = 2130968986;
        @AttrRes
        public static final int suggestionRowLayout = 2130968987;
        @AttrRes
        public static final int switchMinWidth = 2130968988;
        @AttrRes
        public static final int switchPadding = 2130968989;
        @AttrRes
        public static final int switchStyle = 2130968990;
        @AttrRes
        public static final int switchTextAppearance = 2130968991;
        @AttrRes
        public static final int tabBackground = 2130968992;
        @AttrRes
        public static final int tabContentStart = 2130968993;
        @AttrRes
        public static final int tabGravity = 2130968994;
        @AttrRes
        public static final int tabIndicatorColor = 2130968995;
        @AttrRes
        public static final int tabIndicatorHeight = 2130968996;
        @AttrRes
        public static final int tabMaxWidth = 2130968997;
        @AttrRes
        public static final int tabMinWidth = 2130968998;
        @AttrRes
        public static final int tabMode = 2130968999;
        @AttrRes
        public static final int tabPadding = 2130969000;
        @AttrRes
        public static final int tabPaddingBottom = 2130969001;
        @AttrRes
        public static final int tabPaddingEnd = 2130969002;
        @AttrRes
        public static final int tabPaddingStart = 2130969003;
        @AttrRes
        public static final int tabPaddingTop = 2130969004;
        @AttrRes
        public static final int tabSelectedTextColor = 2130969005;
        @AttrRes
        public static final int tabTextAppearance = 2130969006;
        @AttrRes
        public static final int tabTextColor = 2130969007;
        @AttrRes
        public static final int textAllCaps = 2130969008;
        @AttrRes
        public static final int textAppearanceLargePopupMenu = 2130969009;
        @AttrRes
        public static final int textAppearanceListItem = 2130969010;
        @AttrRes
        public static final int textAppearanceListItemSecondary = 2130969011;
        @AttrRes
        public static final int textAppearanceListItemSmall = 2130969012;
        @AttrRes
        public static final int textAppearancePopupMenuHeader = 2130969013;
        @AttrRes
        public static final int textAppearanceSearchResultSubtitle = 2130969014;
        @AttrRes
        public static final int textAppearanceSearchResultTitle = 2130969015;
        @AttrRes
        public static final int textAppearanceSmallPopupMenu = 2130969016;
        @AttrRes
        public static final int textColorAlertDialogListItem = 2130969017;
        @AttrRes
        public static final int textColorError = 2130969018;
        @AttrRes
        public static final int textColorSearchUrl = 2130969019;
        @AttrRes
        public static final int theme = 2130969020;
        @AttrRes
        public static final int thickness = 2130969021;
        @AttrRes
        public static final int thumbTextPadding = 2130969022;
        @AttrRes
        public static final int thumbTint = 2130969023;
        @AttrRes
        public static final int thumbTintMode = 2130969024;
        @AttrRes
        public static final int tickMark = 2130969025;
        @AttrRes
        public static final int tickMarkTint = 2130969026;
        @AttrRes
        public static final int tickMarkTintMode = 2130969027;
        @AttrRes
        public static final int tint = 2130969028;
        @AttrRes
        public static final int tintMode = 2130969029;
        @AttrRes
        public static final int title = 2130969030;
        @AttrRes
        public static final int titleEnabled = 2130969031;
        @AttrRes
        public static final int titleMargin = 2130969032;
        @AttrRes
        public static final int titleMarginBottom = 2130969033;
        @AttrRes
        public static final int titleMarginEnd = 2130969034;
        @AttrRes
        public static final int titleMarginStart = 2130969035;
        @AttrRes
        public static final int titleMarginTop = 2130969036;
        @AttrRes
        public static final int titleMargins = 2130969037;
        @AttrRes
        public static final int titleTextAppearance = 2130969038;
        @AttrRes
        public static final int titleTextColor = 2130969039;
        @AttrRes
        public static final int titleTextStyle = 2130969040;
        @AttrRes
        public static final int toolbarId = 2130969041;
        @AttrRes
        public static final int toolbarNavigationButtonStyle = 2130969042;
        @AttrRes
        public static final int toolbarStyle = 2130969043;
        @AttrRes
        public static final int tooltipForegroundColor = 2130969044;
        @AttrRes
        public static final int tooltipFrameBackground = 2130969045;
        @AttrRes
        public static final int tooltipText = 2130969046;
        @AttrRes
        public static final int track = 2130969047;
        @AttrRes
        public static final int trackTint = 2130969048;
        @AttrRes
        public static final int trackTintMode = 2130969049;
        @AttrRes
        public static final int useCompatPadding = 2130969050;
        @AttrRes
        public static final int useDefaultMargins = 2130969051;
        @AttrRes
        public static final int viewInflaterClass = 2130969052;
        @AttrRes
        public static final int voiceIcon = 2130969053;
        @AttrRes
        public static final int windowActionBar = 2130969054;
        @AttrRes
        public static final int windowActionBarOverlay = 2130969055;
        @AttrRes
        public static final int windowActionModeOverlay = 2130969056;
        @AttrRes
        public static final int windowFixedHeightMajor = 2130969057;
        @AttrRes
        public static final int windowFixedHeightMinor = 2130969058;
        @AttrRes
        public static final int windowFixedWidthMajor = 2130969059;
        @AttrRes
        public static final int windowFixedWidthMinor = 2130969060;
        @AttrRes
        public static final int windowMinWidthMajor = 2130969061;
        @AttrRes
        public static final int windowMinWidthMinor = 2130969062;
        /**
         * windowNoTitle is the 487th and last attribute, 2130968577 + 486 = 2130969063. The
         * window-prefixed names close the class because 'w' is the highest first letter used here.
         */
        @AttrRes
        public static final int windowNoTitle = 2130969063;
    }

    /**
     * Holds boolean resource identifiers. Resources.getBoolean on one of these returns the
     * configured true or false, which lives in the resource files. The int itself says nothing
     * about whether a setting such as enable_history is on.
     */
    public static final class bool {
        @BoolRes
        public static final int abc_action_bar_embed_tabs = 2131034113;
        @BoolRes
        public static final int abc_allow_stacked_button_bar = 2131034114;
        @BoolRes
        public static final int abc_config_actionMenuItemAllCaps = 2131034115;
        @BoolRes
        public static final int abc_config_closeDialogWhenTouchOutside = 2131034116;
        @BoolRes
        public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 2131034117;
        @BoolRes
        public static final int allow_misint_default = 2131034118;
        @BoolRes
        public static final int analytics_enabled = 2131034119;
        @BoolRes
        public static final int color_entity_groups = 2131034120;
        @BoolRes
        public static final int confirm_key_exit = 2131034121;
        @BoolRes
        public static final int confirm_key_restart = 2131034122;
        @BoolRes
        public static final int confirm_unselect_dependents = 2131034123;
        @BoolRes
        public static final int debug_expansion_paths = 2131034124;
        @BoolRes
        public static final int display_key_title_in_status_bar = 2131034125;
        @BoolRes
        public static final int download_external_storage = 2131034126;
        @BoolRes
        public static final int enable_about = 2131034127;
        @BoolRes
        public static final int enable_best = 2131034128;
        @BoolRes
        public static final int enable_differences = 2131034129;
        @BoolRes
        public static final int enable_glossary = 2131034130;
        @BoolRes
        public static final int enable_history = 2131034131;
        @BoolRes
        public static final int enable_home = 2131034132;
        @BoolRes
        public static final int enable_howto = 2131034133;
        @BoolRes
        public static final int enable_reporting = 2131034134;
        @BoolRes
        public static final int enable_settings = 2131034135;
        @BoolRes
        public static final int enable_share_factsheet = 2131034136;
        @BoolRes
        public static final int enable_terms = 2131034137;
        @BoolRes
        public static final int enable_tutorial = 2131034138;
        @BoolRes
        public static final int entity_fast_scroll = 2131034139;
        @BoolRes
        public static final int entity_image_gallery = 2131034140;
        @BoolRes
        public static final int entity_name_as_title = 2131034141;
        @BoolRes
        public static final int entity_pager = 2131034142;
        @BoolRes
        public static final int entity_show_title = 2131034143;
        @BoolRes
        public static final int entity_text_icons = 2131034144;
        @BoolRes
        public static final int entity_webview = 2131034145;
        @BoolRes
        public static final int feature_image_gallery = 2131034146;
        @BoolRes
        public static final int feature_list_hightlight_best = 2131034147;
        @BoolRes
        public static final int feature_pager = 2131034148;
        @BoolRes
        public static final int feature_text_icons = 2131034149;
        @BoolRes
        public static final int feature_title_from_group = 2131034150;
        @BoolRes
        public static final int feature_webview = 2131034151;
        @BoolRes
        public static final int has_expansion_file = 2131034152;
        @BoolRes
        public static final int has_intro_page = 2131034153;
        @BoolRes
        public static final int has_remote_images = 2131034154;
        @BoolRes
        public static final int has_splash_screen = 2131034155;
        @BoolRes
        public static final int history_confirm_remove_old_sessions = 2131034156;
        @BoolRes
        public static final int history_remove_old_sessions = 2131034157;
        @BoolRes
        public static final int image_grid = 2131034158;
        @BoolRes
        public static final int image_pager = 2131034159;
        @BoolRes
        public static final int image_pager_captions = 2131034160;
        @BoolRes
        public static final int italicise_names = 2131034161;
        @BoolRes
        public static final int italicise_other_names = 2131034162;
        @BoolRes
        public static final int report_list_from_nav_drawer = 2131034163;
        @BoolRes
        public static final int reporting_menu_enabled = 2131034164;
        @BoolRes
        public static final int reporting_toolbar_enabled = 2131034165;
        @BoolRes
        public static final int retain_uncerts_default = 2131034166;
        @BoolRes
        public static final int show_differences_message = 2131034167;
        @BoolRes
        public static final int show_discarded_message = 2131034168;
        @BoolRes
        public static final int show_find_best_message = 2131034169;
        @BoolRes
        public static final int show_other_names = 2131034170;
        @BoolRes
        public static final int show_warning_message = 2131034171;
        @BoolRes
        public static final int show_welcome_message = 2131034172;
        @BoolRes
        public static final int show_welcome_notification = 2131034173;
        /**
         * The state_ booleans take 2131034174 to 2131034177 in the order gallery, pager,
         * text_icons, webview, which is character order of the suffixes. The feature_ and entity_
         * booleans with the same suffixes, such as feature_pager at 2131034148, are separate
         * identifiers.
         */
        @BoolRes
        public static final int state_image_gallery = 2131034174;
        @BoolRes
        public static final int state_pager = 2131034175;
        @BoolRes
        public static final int state_text_icons = 2131034176;
        @BoolRes
        public static final int state_webview = 2131034177;
        @BoolRes
        public static final int thumbnails_open_factsheets = 2131034178;
        @BoolRes
        public static final int use_custom_search = 2131034179;
        @BoolRes
        public static final int use_external_apk = 2131034180;
        @BoolRes
        public static final int use_key_resources = 2131034181;
        @BoolRes
        public static final int use_shared_images = 2131034182;
        @BoolRes
        public static final int use_title_as_image_caption = 2131034183;
        @BoolRes
        public static final int webview_enable_hw_accel = 2131034184;
        @BoolRes
        public static final int webview_enable_javascript = 2131034185;
        @BoolRes
        public static final int webview_enable_zoom = 2131034186;
        /**
         * webview_external_urls_system_viewer closes the boolean block at 2131034187, which is 74
         * above abc_action_bar_embed_tabs, so the class holds 75 boolean ids.
         */
        @BoolRes
        public static final int webview_external_urls_system_viewer = 2131034187;
    }

    public static final class color {
        /**
         * When a _dark and a _light entry share everything before that suffix, the dark one always
         * comes first and the light one is one higher, here 2131099649 and 2131099650, because 'd'
         * sorts before 'l'.
         */
        @ColorRes
        public static final int abc_background_cache_hint_selector_material_dark = 2131099649;
        @ColorRes
        public static final int abc_background_cache_hint_selector_material_light = 2131099650;
        @ColorRes
        public static final int abc_btn_colored_borderless_text_material = 2131099651;
        @ColorRes
        public static final int abc_btn_colored_text_material = 2131099652;
        @ColorRes
        public static final int abc_color_highlight_material = 2131099653;
        @ColorRes
        public static final int abc_hint_foreground_material_dark = 2131099654;
        @ColorRes
        public static final int abc_hint_foreground_material_light = 2131099655;
        @ColorRes
        public static final int abc_input_method_navigation_guard = 2131099656;
        @ColorRes
        public static final int abc_primary_text_disable_only_material_dark = 2131099657;
        @ColorRes
        public static final int abc_primary_text_disable_only_material_light = 2131099658;
        @ColorRes
        public static final int abc_primary_text_material_dark = 2131099659;
        @ColorRes
        public static final int abc_primary_text_material_light = 2131099660;
        @ColorRes
        public static final int abc_search_url_text = 2131099661;
        @ColorRes
        public static final int abc_search_url_text_normal = 2131099662;
        @ColorRes
        public static final int abc_search_url_text_pressed = 2131099663;
        @ColorRes
        public static final int abc_search_url_text_selected = 2131099664;
        @ColorRes
        public static final int abc_secondary_text_material_dark = 2131099665;
        @ColorRes
        public static final int abc_secondary_text_material_light = 2131099666;
        @ColorRes
        public static final int abc_tint_btn_checkable = 2131099667;
        @ColorRes
        public static final int abc_tint_default = 2131099668;
        @ColorRes
        public static final int abc_tint_edittext = 2131099669;
        @ColorRes
        public static final int abc_tint_seek_thumb = 2131099670;
        @ColorRes
        public static final int abc_tint_spinner = 2131099671;
        @ColorRes
        public static final int abc_tint_switch_track = 2131099672;
        @ColorRes
        public static final int accent_material_dark = 2131099673;
        @ColorRes
        public static final int accent_material_light = 2131099674;
        @ColorRes
        public static final int background_floating_material_dark = 2131099675;
        @ColorRes
        public static final int background_floating_material_light = 2131099676;
        @ColorRes
        public static final int background_material_dark = 2131099677;
        @ColorRes
        public static final int background_material_light = 2131099678;
        /**
         * black (2131099679) is followed by black_alpha_20 through black_alpha_80 at 2131099680 to
         * 2131099683. The numbers in these names are only part of the text; each value is simply
         * the entry's position in the sorted list.
         */
        @ColorRes
        public static final int black = 2131099679;
        @ColorRes
        public static final int black_alpha_20 = 2131099680;
        @ColorRes
        public static final int black_alpha_40 = 2131099681;
        @ColorRes
        public static final int black_alpha_60 = 2131099682;
        @ColorRes
        public static final int black_alpha_80 = 2131099683;
        @ColorRes
        public static final int blue = 2131099684;
        @ColorRes
        public static final int blue_100 = 2131099685;
        @ColorRes
        public static final int blue_200 = 2131099686;
        @ColorRes
        public static final int blue_300 = 2131099687;
        @ColorRes
        public static final int blue_400 = 2131099688;
        /**
         * blue_50 gets 2131099689, after blue_400 and before blue_500, because names are compared
         * character by character and '5' follows '4'. The numeric suffixes therefore do not give
         * numeric order, and green_50 and grey_50 land the same way.
         */
        @ColorRes
        public static final int blue_50 = 2131099689;
        @ColorRes
        public static final int blue_500 = 2131099690;
        @ColorRes
        public static final int blue_600 = 2131099691;
        @ColorRes
        public static final int blue_700 = 2131099692;
        @ColorRes
        public static final int blue_800 = 2131099693;
        @ColorRes
        public static final int blue_900 = 2131099694;
        @ColorRes
        public static final int bright_foreground_disabled_material_dark = 2131099695;
        @ColorRes
        public static final int bright_foreground_disabled_material_light = 2131099696;
        @ColorRes
        public static final int bright_foreground_inverse_material_dark = 2131099697;
        @ColorRes
        public static final int bright_foreground_inverse_material_light = 2131099698;
        @ColorRes
        public static final int bright_foreground_material_dark = 2131099699;
        @ColorRes
        public static final int bright_foreground_material_light = 2131099700;
        @ColorRes
        public static final int button_background_color = 2131099701;
        @ColorRes
        public static final int button_material_dark = 2131099702;
        @ColorRes
        public static final int button_material_light = 2131099703;
        @ColorRes
        public static final int button_text_color = 2131099704;
        @ColorRes
        public static final int cardview_dark_background = 2131099705;
        @ColorRes
        public static final int cardview_light_background = 2131099706;
        @ColorRes
        public static final int cardview_shadow_end_color = 2131099707;
        @ColorRes
        public static final int cardview_shadow_start_color = 2131099708;
        /**
         * color.colorAccent, colorPrimary and colorPrimaryDark (2131099709 to 2131099711) share
         * names with attr entries (2130968673, 2130968680, 2130968681). The attr ones are resolved
         * against the current theme; these are looked up directly in the color resources.
         */
        @ColorRes
        public static final int colorAccent = 2131099709;
        @ColorRes
        public static final int colorPrimary = 2131099710;
        @ColorRes
        public static final int colorPrimaryDark = 2131099711;
        @ColorRes
        public static final int colorPrimaryLight = 2131099712;
        @ColorRes
        public static final int dark_bg_light_disabled_text = 2131099713;
        @ColorRes
        public static final int dark_bg_light_hint_text = 2131099714;
        @ColorRes
        public static final int dark_bg_light_primary_text = 2131099715;
        @ColorRes
        public static final int dark_bg_light_secondary_text = 2131099716;
        @ColorRes
        public static final int darkblue = 2131099717;
        @ColorRes
        public static final int darkgray = 2131099718;
        @ColorRes
        public static final int darkgreen = 2131099719;
        @ColorRes
        public static final int darkorange = 2131099720;
        @ColorRes
        public static final int darkpurple = 2131099721;
        @ColorRes
        public static final int darkred = 2131099722;
        @ColorRes
        public static final int design_bottom_navigation_shadow_color = 2131099723;
        @ColorRes
        public static final int design_error = 2131099724;
        @ColorRes
        public static final int design_fab_shadow_end_color = 2131099725;
        @ColorRes
        public static final int design_fab_shadow_mid_color = 2131099726;
        @ColorRes
        public static final int design_fab_shadow_start_color = 2131099727;
        @ColorRes
        public static final int design_fab_stroke_end_inner_color = 2131099728;
        @ColorRes
        public static final int design_fab_stroke_end_outer_color = 2131099729;
        @ColorRes
        public static final int design_fab_stroke_top_inner_color = 2131099730;
        @ColorRes
        public static final int design_fab_stroke_top_outer_color = 2131099731;
        @ColorRes
        public static final int design_snackbar_background_color = 2131099732;
        @ColorRes
        public static final int design_tint_password_toggle = 2131099733;
        @ColorRes
        public static final int dim_foreground_disabled_material_dark = 2131099734;
        @ColorRes
        public static final int dim_foreground_disabled_material_light = 2131099735;
        @ColorRes
        public static final int dim_foreground_material_dark = 2131099736;
        @ColorRes
        public static final int dim_foreground_material_light = 2131099737;
        /**
         * The div_ colors occupy 2131099738 to 2131099745 and are separate identifiers from
         * array.div_colors (2130903041). Which colors that array lists is set in the array
         * resource, not by these values.
         */
        @ColorRes
        public static final int div_blue = 2131099738;
        @ColorRes
        public static final int div_cyan = 2131099739;
        @ColorRes
        public static final int div_dblue = 2131099740;
        @ColorRes
        public static final int div_gold = 2131099741;
        @ColorRes
        public static final int div_green = 2131099742;
        @ColorRes
        public static final int div_orange = 2131099743;
        @ColorRes
        public static final int div_pink = 2131099744;
        @ColorRes
        public static final int div_purple = 2131099745;
        @ColorRes
        public static final int drawer_background_color = 2131099746;
        @ColorRes
        public static final int drawer_divider_color = 2131099747;
        @ColorRes
        public static final int drawer_text_color = 2131099748;
        @ColorRes
        public static final int error_color_material = 2131099749;
        @ColorRes
        public static final int foreground_material_dark = 2131099750;
        @ColorRes
        public static final int foreground_material_light = 2131099751;
        @ColorRes
        public static final int gallery_background_color = 2131099752;
        @ColorRes
        public static final int gallery_border_color = 2131099753;
        @ColorRes
        public static final int gallery_light_background_color = 2131099754;
        @ColorRes
        public static final int gray = 2131099755;
        @ColorRes
        public static final int green = 2131099756;
        @ColorRes
        public static final int green_100 = 2131099757;
        @ColorRes
        public static final int green_200 = 2131099758;
        @ColorRes
        public static final int green_300 = 2131099759;
        @ColorRes
        public static final int green_400 = 2131099760;
        @ColorRes
        public static final int green_50 = 2131099761;
        @ColorRes
        public static final int green_500 = 2131099762;
        @ColorRes
        public static final int green_600 = 2131099763;
        @ColorRes
        public static final int green_700 = 2131099764;
        @ColorRes
        public static final int green_800 = 2131099765;
        @ColorRes
        public static final int green_900 = 2131099766;
        @ColorRes
        public static final int grey_100 = 2131099767;
        @ColorRes
        public static final int grey_200 = 2131099768;
        @ColorRes
        public static final int grey_300 = 2131099769;
        @ColorRes
        public static final int grey_400 = 2131099770;
        @ColorRes
        public static final int grey_50 = 2131099771;
        @ColorRes
        public static final int grey_500 = 2131099772;
        @ColorRes
        public static final int grey_600 = 2131099773;
        @ColorRes
        public static final int grey_700 = 2131099774;
        @ColorRes
        public static final int grey_800 = 2131099775;
        @ColorRes
        public static final int grey_900 = 2131099776;
        @ColorRes
        public static final int highlighted_text_material_dark = 2131099777;
        @ColorRes
        public static final int highlighted_text_material_light = 2131099778;
        @ColorRes
        public static final int light_bg_dark_disabled_text = 2131099779;
        @ColorRes
        public static final int light_bg_dark_hint_text = 2131099780;
        @ColorRes
        public static final int light_bg_dark_primary_text = 2131099781;
        @ColorRes
        public static final int light_bg_dark_secondary_text = 2131099782;
        @ColorRes
        public static final int lightgray = 2131099783;
        @ColorRes
        public static final int line_divider_color = 2131099784;
        @ColorRes
        public static final int list_background_color = 2131099785;
        @ColorRes
        public static final int list_background_text_color = 2131099786;
        @ColorRes
        public static final int list_border_color = 2131099787;
        @ColorRes
        public static final int list_pressed_color = 2131099788;
        @ColorRes
        public static final int list_text_color = 2131099789;
        @ColorRes
        public static final int main_background_color = 2131099790;
        @ColorRes
        public static final int main_text_color = 2131099791;
        @ColorRes
        public static final int material_blue_grey_800 = 2131099792;
        @ColorRes
        public static final int material_blue_grey_900 = 2131099793;
        @ColorRes
        public static final int material_blue_grey_950 = 2131099794;
        @ColorRes
        public static final int material_deep_teal_200 = 2131099795;
        @ColorRes
        public static final int material_deep_teal_500 = 2131099796;
        @ColorRes
        public static final int material_grey_100 = 2131099797;
        @ColorRes
        public static final int material_grey_300 = 2131099798;
        /**
         * material_grey_50 (2131099799) lands between material_grey_300 and material_grey_600.
         * material_grey_850 (2131099802) sits between 800 and 900, because '5' beats '0' at the
         * second digit and '8' precedes '9' at the first.
         */
        @ColorRes
        public static final int material_grey_50 = 2131099799;
        @ColorRes
        public static final int material_grey_600 = 2131099800;
        @ColorRes
        public static final int material_grey_800 = 2131099801;
        @ColorRes
        public static final int material_grey_850 = 2131099802;
        @ColorRes
        public static final int material_grey_900 = 2131099803;
        /**
         * color.md_btn_selected (2131099804) and md_btn_selected_dark (2131099805) have drawable
         * namesakes at 2131296406 and 2131296407. A lookup through a color API must use these, and
         * a drawable lookup must use the others.
         */
        @ColorRes
        public static final int md_btn_selected = 2131099804;
        @ColorRes
        public static final int md_btn_selected_dark = 2131099805;
        @ColorRes
        public static final int md_divider_black = 2131099806;
        @ColorRes
        public static final int md_divider_white = 2131099807;
        @ColorRes
        public static final int md_edittext_error = 2131099808;
        @ColorRes
        public static final int md_material_blue_600 = 2131099809;
        @ColorRes
        public static final int md_material_blue_800 = 2131099810;
        @ColorRes
        public static final int notification_action_color_filter = 2131099811;
        @ColorRes
        public static final int notification_icon_bg_color = 2131099812;
        @ColorRes
        public static final int notification_material_background_media_default_color = 2131099813;
        @ColorRes
        public static final int orange = 2131099814;
        @ColorRes
        public static final int page_indicator_background_color = 2131099815;
        @ColorRes
        public static final int page_indicator_stroke_color = 2131099816;
        @ColorRes
        public static final int page_indicator_text_color = 2131099817;
        @ColorRes
        public static final int primary_dark_material_dark = 2131099818;
        @ColorRes
        public static final int primary_dark_material_light = 2131099819;
        @ColorRes
        public static final int primary_material_dark = 2131099820;
        @ColorRes
        public static final int primary_material_light = 2131099821;
        @ColorRes
        public static final int primary_text_default_material_dark = 2131099822;
        @ColorRes
        public static final int primary_text_default_material_light = 2131099823;
        @ColorRes
        public static final int primary_text_disabled_material_dark = 2131099824;
        @ColorRes
        public static final int primary_text_disabled_material_light = 2131099825;
        @ColorRes
        public static final int purple = 2131099826;
        @ColorRes
        public static final int red = 2131099827;
        @ColorRes
        public static final int report_button_background = 2131099828;
        @ColorRes
        public static final int report_button_pressed = 2131099829;
        @ColorRes
        public static final int report_button_text_color = 2131099830;
        @ColorRes
        public static final int ripple_material_dark = 2131099831;
        @ColorRes
        public static final int ripple_material_light = 2131099832;
        @ColorRes
        public static final int secondary_text_color = 2131099833;
        @ColorRes
        public static final int secondary_text_default_material_dark = 2131099834;
        @ColorRes
        public static final int secondary_text_default_material_light = 2131099835;
        @ColorRes
        public static final int secondary_text_disabled_material_dark = 2131099836;
        @ColorRes
        public static final int secondary_text_disabled_material_light = 2131099837;
        @ColorRes
        public static final int snackbar_background_color = 2131099838;
        @ColorRes
        public static final int snackbar_text_color = 2131099839;
        @ColorRes
        public static final int splash_background_color = 2131099840;
        @ColorRes
        public static final int switch_thumb_disabled_material_dark = 2131099841;
        @ColorRes
        public static final int switch_thumb_disabled_material_light = 2131099842;
        @ColorRes
        public static final int switch_thumb_material_dark = 2131099843;
        @ColorRes
        public static final int switch_thumb_material_light = 2131099844;
        @ColorRes
        public static final int switch_thumb_normal_material_dark = 2131099845;
        @ColorRes
        public static final int switch_thumb_normal_material_light = 2131099846;
        @ColorRes
        public static final int thumb_background_color = 2131099847;
        @ColorRes
        public static final int thumb_stroke_color = 2131099848;
        @ColorRes
        public static final int toast_background_color = 2131099849;
        @ColorRes
        public static final int toast_text_color = 2131099850;
        @ColorRes
        public static final int tooltip_background_dark = 2131099851;
        @ColorRes
        public static final int tooltip_background_light = 2131099852;
        /**
         * R2.color.transparent is the identifier 2131099853, not a clear color value. Handing this
         * int straight to a call that expects an ARGB int will not give transparency; the color
         * has to be resolved from the resource first.
         */
        @ColorRes
        public static final int transparent = 2131099853;
        @ColorRes
        public static final int warning_message_text_color = 2131099854;
        @ColorRes
        public static final int webview_background_color = 2131099855;
        /**
         * white is the last color at 2131099856, which is 2131099649 + 207, so the class holds 208
         * color ids.
         */
        @ColorRes
        public static final int white = 2131099856;
    }

    /**
     * Holds dimension resource identifiers. Resources.getDimension, getDimensionPixelSize or
     * getDimensionPixelOffset turn one into a size for the current display, so the int here says
     * nothing about the measurement or the screen density.
     */
    public static final class dimen {
        @DimenRes
        public static final int abc_action_bar_content_inset_material = 2131230721;
        @DimenRes
        public static final int abc_action_bar_content_inset_with_nav = 2131230722;
        @DimenRes
        public static final int abc_action_bar_default_height_material = 2131230723;
        @DimenRes
        public static final int abc_action_bar_default_padding_end_material = 2131230724;
        @DimenRes
        public static final int abc_action_bar_default_padding_start_material = 2131230725;
        @DimenRes
        public static final int abc_action_bar_elevation_material = 2131230726;
        @DimenRes
        public static final int abc_action_bar_icon_vertical_padding_material = 2131230727;
        @DimenRes
        public static final int abc_action_bar_overflow_padding_end_material = 2131230728;
        @DimenRes
        public static final int abc_action_bar_overflow_padding_start_material = 2131230729;
        @DimenRes
        public static final int abc_action_bar_progress_bar_size = 2131230730;
        @DimenRes
        public static final int abc_action_bar_stacked_max_height = 2131230731;
        @DimenRes
        public static final int abc_action_bar_stacked_tab_max_width = 2131230732;
        @DimenRes
        public static final int abc_action_bar_subtitle_bottom_margin_material = 2131230733;
        @DimenRes
        public static final int abc_action_bar_subtitle_top_margin_material = 2131230734;
        @DimenRes
        public static final int abc_action_button_min_height_material = 2131230735;
        @DimenRes
        public static final int abc_action_button_min_width_material = 2131230736;
        @DimenRes
        public static final int abc_action_button_min_width_overflow_material = 2131230737;
        @DimenRes
        public static final int abc_alert_dialog_button_bar_height = 2131230738;
        @DimenRes
        public static final int abc_alert_dialog_button_dimen = 2131230739;
        @DimenRes
        public static final int abc_button_inset_horizontal_material = 2131230740;
        @DimenRes
        public static final int abc_button_inset_vertical_material = 2131230741;
        @DimenRes
        public static final int abc_button_padding_horizontal_material = 2131230742;
        @DimenRes
        public static final int abc_button_padding_vertical_material = 2131230743;
        @DimenRes
        public static final int abc_cascading_menus_min_smallest_width = 2131230744;
        @DimenRes
        public static final int abc_config_prefDialogWidth = 2131230745;
        @DimenRes
        public static final int abc_control_corner_material = 2131230746;
        @DimenRes
        public static final int abc_control_inset_material = 2131230747;
        @DimenRes
        public static final int abc_control_padding_material = 2131230748;
        @DimenRes
        public static final int abc_dialog_fixed_height_major = 2131230749;
        @DimenRes
        public static final int abc_dialog_fixed_height_minor = 2131230750;
        @DimenRes
        public static final int abc_dialog_fixed_width_major = 2131230751;
        @DimenRes
        public static final int abc_dialog_fixed_width_minor = 2131230752;
        @DimenRes
        public static final int abc_dialog_list_padding_bottom_no_buttons = 2131230753;
        @DimenRes
        public static final int abc_dialog_list_padding_top_no_title = 2131230754;
        @DimenRes
        public static final int abc_dialog_min_width_major = 2131230755;
        @DimenRes
        public static final int abc_dialog_min_width_minor = 2131230756;
        @DimenRes
        public static final int abc_dialog_padding_material = 2131230757;
        @DimenRes
        public static final int abc_dialog_padding_top_material = 2131230758;
        @DimenRes
        public static final int abc_dialog_title_divider_material = 2131230759;
        @DimenRes
        public static final int abc_disabled_alpha_material_dark = 2131230760;
        @DimenRes
        public static final int abc_disabled_alpha_material_light = 2131230761;
        @DimenRes
        public static final int abc_dropdownitem_icon_width = 2131230762;
        @DimenRes
        public static final int abc_dropdownitem_text_padding_left = 2131230763;
        @DimenRes
        public static final int abc_dropdownitem_text_padding_right = 2131230764;
        @DimenRes
        public static final int abc_edit_text_inset_bottom_material = 2131230765;
        @DimenRes
        public static final int abc_edit_text_inset_horizontal_material = 2131230766;
        @DimenRes
        public static final int abc_edit_text_inset_top_material = 2131230767;
        @DimenRes
        public static final int abc_floating_window_z = 2131230768;
        @DimenRes
        public static final int abc_list_item_padding_horizontal_material = 2131230769;
        @DimenRes
        public static final int abc_panel_menu_list_width = 2131230770;
        @DimenRes
        public static final int abc_progress_bar_height_material = 2131230771;
        @DimenRes
        public static final int abc_search_view_preferred_height = 2131230772;
        @DimenRes
        public static final int abc_search_view_preferred_width = 2131230773;
        @DimenRes
        public static final int abc_seekbar_track_background_height_material = 2131230774;
        @DimenRes
        public static final int abc_seekbar_track_progress_height_material = 2131230775;
        @DimenRes
        public static final int abc_select_dialog_padding_start_material = 2131230776;
        @DimenRes
        public static final int abc_switch_padding = 2131230777;
        @DimenRes
        public static final int abc_text_size_body_1_material = 2131230778;
        @DimenRes
        public static final int abc_text_size_body_2_material = 2131230779;
        @DimenRes
        public static final int abc_text_size_button_material = 2131230780;
        @DimenRes
        public static final int abc_text_size_caption_material = 2131230781;
        @DimenRes
        public static final int abc_text_size_display_1_material = 2131230782;
        @DimenRes
        public static final int abc_text_size_display_2_material = 2131230783;
        @DimenRes
        public static final int abc_text_size_display_3_material = 2131230784;
        @DimenRes
        public static final int abc_text_size_display_4_material = 2131230785;
        @DimenRes
        public static final int abc_text_size_headline_material = 2131230786;
        @DimenRes
        public static final int abc_text_size_large_material = 2131230787;
        @DimenRes
        public static final int abc_text_size_medium_material = 2131230788;
        @DimenRes
        public static final int abc_text_size_menu_header_material = 2131230789;
        @DimenRes
        public static final int abc_text_size_menu_material = 2131230790;
        @DimenRes
        public static final int abc_text_size_small_material = 2131230791;
        @DimenRes
        public static final int abc_text_size_subhead_material = 2131230792;
        @DimenRes
        public static final int abc_text_size_subtitle_material_toolbar = 2131230793;
        @DimenRes
        public static final int abc_text_size_title_material = 2131230794;
        @DimenRes
        public static final int abc_text_size_title_material_toolbar = 2131230795;
        /**
         * action_bounds (2131230796) comes right after the abc_ block (2131230721 to 2131230795),
         * because "ab" sorts before "ac". All names starting with abc_ therefore sit together at
         * the front.
         */
        @DimenRes
        public static final int action_bounds = 2131230796;
        @DimenRes
        public static final int button_font_size = 2131230797;
        @DimenRes
        public static final int cardview_compat_inset_shadow = 2131230798;
        @DimenRes
        public static final int cardview_default_elevation = 2131230799;
        @DimenRes
        public static final int cardview_default_radius = 2131230800;
        @DimenRes
        public static final int circular_progress_border = 2131230801;
        @DimenRes
        public static final int compat_button_inset_horizontal_material = 2131230802;
        @DimenRes
        public static final int compat_button_inset_vertical_material = 2131230803;
        @DimenRes
        public static final int compat_button_padding_horizontal_material = 2131230804;
        @DimenRes
        public static final int compat_button_padding_vertical_material = 2131230805;
        @DimenRes
        public static final int compat_control_corner_material = 2131230806;
        @DimenRes
        public static final int default_gap = 2131230807;
        @DimenRes
        public static final int design_appbar_elevation = 2131230808;
        @DimenRes
        public static final int design_bottom_navigation_active_item_max_width = 2131230809;
        @DimenRes
        public static final int design_bottom_navigation_active_text_size = 2131230810;
        @DimenRes
        public static final int design_bottom_navigation_elevation = 2131230811;
        @DimenRes
        public static final int design_bottom_navigation_height = 2131230812;
        @DimenRes
        public static final int design_bottom_navigation_item_max_width = 2131230813;
        @DimenRes
        public static final int design_bottom_navigation_item_min_width = 2131230814;
        @DimenRes
        public static final int design_bottom_navigation_margin = 2131230815;
        @DimenRes
        public static final int design_bottom_navigation_shadow_height = 2131230816;
        @DimenRes
        public static final int design_bottom_navigation_text_size = 2131230817;
        @DimenRes
        public static final int design_bottom_sheet_modal_elevation = 2131230818;
        @DimenRes
        public static final int design_bottom_sheet_peek_height_min = 2131230819;
        @DimenRes
        public static final int design_fab_border_width = 2131230820;
        @DimenRes
        public static final int design_fab_elevation = 2131230821;
        @DimenRes
        public static final int design_fab_image_size = 2131230822;
        @DimenRes
        public static final int design_fab_size_mini = 2131230823;
        @DimenRes
        public static final int design_fab_size_normal = 2131230824;
        @DimenRes
        public static final int design_fab_translation_z_pressed = 2131230825;
        @DimenRes
        public static final int design_navigation_elevation = 2131230826;
        @DimenRes
        public static final int design_navigation_icon_padding = 2131230827;
        @DimenRes
        public static final int design_navigation_icon_size = 2131230828;
        @DimenRes
        public static final int design_navigation_max_width = 2131230829;
        @DimenRes
        public static final int design_navigation_padding_bottom = 2131230830;
        @DimenRes
        public static final int design_navigation_separator_vertical_padding = 2131230831;
        @DimenRes
        public static final int design_snackbar_action_inline_max_width = 2131230832;
        @DimenRes
        public static final int design_snackbar_background_corner_radius = 2131230833;
        @DimenRes
        public static final int design_snackbar_elevation = 2131230834;
        @DimenRes
        public static final int design_snackbar_extra_spacing_horizontal = 2131230835;
        @DimenRes
        public static final int design_snackbar_max_width = 2131230836;
        @DimenRes
        public static final int design_snackbar_min_width = 2131230837;
        @DimenRes
        public static final int design_snackbar_padding_horizontal = 2131230838;
        @DimenRes
        public static final int design_snackbar_padding_vertical = 2131230839;
        @DimenRes
        public static final int design_snackbar_padding_vertical_2lines = 2131230840;
        @DimenRes
        public static final int design_snackbar_text_size = 2131230841;
        @DimenRes
        public static final int design_tab_max_width = 2131230842;
        @DimenRes
        public static final int design_tab_scrollable_min_width = 2131230843;
        @DimenRes
        public static final int design_tab_text_size = 2131230844;
        @DimenRes
        public static final int design_tab_text_size_2line = 2131230845;
        @DimenRes
        public static final int differences_button_padding = 2131230846;
        @DimenRes
        public static final int differences_button_text_size = 2131230847;
        @DimenRes
        public static final int differences_input_text_size = 2131230848;
        @DimenRes
        public static final int differences_list_text_size = 2131230849;
        @DimenRes
        public static final int differences_output_text_size = 2131230850;
        @DimenRes
        public static final int differences_title_text_size = 2131230851;
        @DimenRes
        public static final int disabled_alpha_material_dark = 2131230852;
        @DimenRes
        public static final int disabled_alpha_material_light = 2131230853;
        @DimenRes
        public static final int divider_height = 2131230854;
        @DimenRes
        public static final int divider_margin = 2131230855;
        @DimenRes
        public static final int drawer_item_height = 2131230856;
        @DimenRes
        public static final int entity_list_desc_text_size = 2131230857;
        @DimenRes
        public static final int entity_list_empty_text_size = 2131230858;
        @DimenRes
        public static final int entity_list_group_text_size = 2131230859;
        @DimenRes
        public static final int entity_list_header_text_size = 2131230860;
        @DimenRes
        public static final int entity_list_text_size = 2131230861;
        @DimenRes
        public static final int entity_scollview_padding = 2131230862;
        @DimenRes
        public static final int factsheet_layout_margin = 2131230863;
        @DimenRes
        public static final int fastscroll_default_thickness = 2131230864;
        @DimenRes
        public static final int fastscroll_margin = 2131230865;
        @DimenRes
        public static final int fastscroll_minimum_range = 2131230866;
        @DimenRes
        public static final int feature_list_divider_text_size = 2131230867;
        @DimenRes
        public static final int feature_list_text_size = 2131230868;
        @DimenRes
        public static final int field_font_size = 2131230869;
        @DimenRes
        public static final int grid_image_padding = 2131230870;
        @DimenRes
        public static final int grid_margin_horizontal = 2131230871;
        @DimenRes
        public static final int grid_margin_vertical = 2131230872;
        @DimenRes
        public static final int highlight_alpha_material_colored = 2131230873;
        @DimenRes
        public static final int highlight_alpha_material_dark = 2131230874;
        @DimenRes
        public static final int highlight_alpha_material_light = 2131230875;
        @DimenRes
        public static final int hint_alpha_material_dark = 2131230876;
        @DimenRes
        public static final int hint_alpha_material_light = 2131230877;
        @DimenRes
        public static final int hint_pressed_alpha_material_dark = 2131230878;
        @DimenRes
        public static final int hint_pressed_alpha_material_light = 2131230879;
        @DimenRes
        public static final int icon_bounds = 2131230880;
        @DimenRes
        public static final int icon_margin = 2131230881;
        @DimenRes
        public static final int icon_margin_fix = 2131230882;
        @DimenRes
        public static final int icon_padding = 2131230883;
        @DimenRes
        public static final int icon_size = 2131230884;
        @DimenRes
        public static final int input_margin_fix = 2131230885;
        @DimenRes
        public static final int item_content_margin = 2131230886;
        @DimenRes
        public static final int item_content_text_size = 2131230887;
        @DimenRes
        public static final int item_gallery_margin = 2131230888;
        @DimenRes
        public static final int item_name_text_size = 2131230889;
        @DimenRes
        public static final int item_scrollview_padding = 2131230890;
        @DimenRes
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131230891;
        @DimenRes
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131230892;
        @DimenRes
        public static final int item_touch_helper_swipe_escape_velocity = 2131230893;
        @DimenRes
        public static final int list_border_radius = 2131230894;
        @DimenRes
        public static final int list_border_stroke_width = 2131230895;
        @DimenRes
        public static final int list_horizontal_margin = 2131230896;
        @DimenRes
        public static final int list_item_child_inset = 2131230897;
        @DimenRes
        public static final int list_item_horizontal_margin = 2131230898;
        @DimenRes
        public static final int list_item_padding = 2131230899;
        @DimenRes
        public static final int list_item_vertical_margin = 2131230900;
        @DimenRes
        public static final int list_medium_height = 2131230901;
        @DimenRes
        public static final int list_small_height = 2131230902;
        @DimenRes
        public static final int list_spacer_height = 2131230903;
        @DimenRes
        public static final int list_thumbnail_height = 2131230904;
        @DimenRes
        public static final int list_thumbnail_padding = 2131230905;
        @DimenRes
        public static final int list_thumbnail_stroke = 2131230906;
        @DimenRes
        public static final int list_thumbnail_width = 2131230907;
        @DimenRes
        public static final int list_vertical_margin = 2131230908;
        @DimenRes
        public static final int md_action_corner_radius = 2131230909;
        @DimenRes
        public static final int md_bg_corner_radius = 2131230910;
        @DimenRes
        public static final int md_button_frame_vertical_padding = 2131230911;
        @DimenRes
        public static final int md_button_height = 2131230912;
        @DimenRes
        public static final int md_button_inset_horizontal = 2131230913;
        @DimenRes
        public static final int md_button_inset_vertical = 2131230914;
        @DimenRes
        public static final int md_button_min_width = 2131230915;
        @DimenRes
        public static final int md_button_padding_frame_side = 2131230916;
        @DimenRes
        public static final int md_button_padding_horizontal = 2131230917;
        @DimenRes
        public static final int md_button_padding_horizontal_internalexternal = 2131230918;
        @DimenRes
        public static final int md_button_padding_vertical = 2131230919;
        @DimenRes
        public static final int md_button_textpadding_horizontal = 2131230920;
        @DimenRes
        public static final int md_button_textsize = 2131230921;
        @DimenRes
        public static final int md_content_padding_bottom = 2131230922;
        @DimenRes
        public static final int md_content_padding_top = 2131230923;
        @DimenRes
        public static final int md_content_textsize = 2131230924;
        @DimenRes
        public static final int md_dialog_frame_margin = 2131230925;
        @DimenRes
        public static final int md_dialog_horizontal_margin = 2131230926;
        @DimenRes
        public static final int md_dialog_max_width = 2131230927;
        @DimenRes
        public static final int md_dialog_vertical_margin = 2131230928;
        @DimenRes
        public static final int md_divider_height = 2131230929;
        @DimenRes
        public static final int md_icon_margin = 2131230930;
        @DimenRes
        public static final int md_icon_max_size = 2131230931;
        @DimenRes
        public static final int md_listitem_control_margin = 2131230932;
        @DimenRes
        public static final int md_listitem_height = 2131230933;
        @DimenRes
        public static final int md_listitem_margin_left = 2131230934;
        @DimenRes
        public static final int md_listitem_textsize = 2131230935;
        @DimenRes
        public static final int md_listitem_vertical_margin = 2131230936;
        @DimenRes
        public static final int md_listitem_vertical_margin_choice = 2131230937;
        @DimenRes
        public static final int md_neutral_button_margin = 2131230938;
        @DimenRes
        public static final int md_notitle_vertical_padding = 2131230939;
        @DimenRes
        public static final int md_notitle_vertical_padding_more = 2131230940;
        @DimenRes
        public static final int md_simplelistitem_padding_top = 2131230941;
        @DimenRes
        public static final int md_title_frame_margin_bottom = 2131230942;
        @DimenRes
        public static final int md_title_frame_margin_bottom_less = 2131230943;
        @DimenRes
        public static final int md_title_textsize = 2131230944;
        @DimenRes
        public static final int notification_action_icon_size = 2131230945;
        @DimenRes
        public static final int notification_action_text_size = 2131230946;
        @DimenRes
        public static final int notification_big_circle_margin = 2131230947;
        @DimenRes
        public static final int notification_content_margin_start = 2131230948;
        @DimenRes
        public static final int notification_large_icon_height = 2131230949;
        @DimenRes
        public static final int notification_large_icon_width = 2131230950;
        @DimenRes
        public static final int notification_main_column_padding_top = 2131230951;
        @DimenRes
        public static final int notification_media_narrow_margin = 2131230952;
        @DimenRes
        public static final int notification_right_icon_size = 2131230953;
        @DimenRes
        public static final int notification_right_side_padding_top = 2131230954;
        @DimenRes
        public static final int notification_small_icon_background_padding = 2131230955;
        @DimenRes
        public static final int notification_small_icon_size_as_large = 2131230956;
        @DimenRes
        public static final int notification_subtext_size = 2131230957;
        @DimenRes
        public static final int notification_top_pad = 2131230958;
        @DimenRes
        public static final int notification_top_pad_large_text = 2131230959;
        /**
         * padding_drawable is 2131230960, and the padding_extra_large, padding_large,
         * padding_normal and padding_small sizes follow at 2131230961 to 2131230964. The order
         * comes from the words in the names, not from size.
         */
        @DimenRes
        public static final int padding_drawable = 2131230960;
        @DimenRes
        public static final int padding_extra_large = 2131230961;
        @DimenRes
        public static final int padding_large = 2131230962;
        @DimenRes
        public static final int padding_normal = 2131230963;
        @DimenRes
        public static final int padding_small = 2131230964;
        @DimenRes
        public static final int page_indicator_text_size = 2131230965;
        @DimenRes
        public static final int report_button_padding = 2131230966;
        @DimenRes
        public static final int report_button_text_size = 2131230967;
        @DimenRes
        public static final int report_list_row_font_size = 2131230968;
        /**
         * spacing_extra_large, spacing_extra_small, spacing_large, spacing_normal and
         * spacing_small run 2131230969 to 2131230973. This is the character order of the suffixes,
         * so the two extra_ entries sit side by side ahead of large.
         */
        @DimenRes
        public static final int spacing_extra_large = 2131230969;
        @DimenRes
        public static final int spacing_extra_small = 2131230970;
        @DimenRes
        public static final int spacing_large = 2131230971;
        @DimenRes
        public static final int spacing_normal = 2131230972;
        @DimenRes
        public static final int spacing_small = 2131230973;
        @DimenRes
        public static final int sub_button_font_size = 2131230974;
        @DimenRes
        public static final int thumb_padding = 2131230975;
        @DimenRes
        public static final int thumb_size = 2131230976;
        @DimenRes
        public static final int thumb_size_large = 2131230977;
        @DimenRes
        public static final int thumb_size_small = 2131230978;
        @DimenRes
        public static final int thumb_stroke_width = 2131230979;
        @DimenRes
        public static final int title_font_size = 2131230980;
        @DimenRes
        public static final int toolbar_elevation = 2131230981;
        @DimenRes
        public static final int toolbar_flat_elevation = 2131230982;
        @DimenRes
        public static final int tooltip_corner_radius = 2131230983;
        @DimenRes
        public static final int tooltip_horizontal_padding = 2131230984;
        @DimenRes
        public static final int tooltip_margin = 2131230985;
        @DimenRes
        public static final int tooltip_precise_anchor_extra_offset = 2131230986;
        @DimenRes
        public static final int tooltip_precise_anchor_threshold = 2131230987;
        @DimenRes
        public static final int tooltip_vertical_padding = 2131230988;
        @DimenRes
        public static final int tooltip_y_offset_non_touch = 2131230989;
        @DimenRes
        public static final int tooltip_y_offset_touch = 2131230990;
        @DimenRes
        public static final int webview_text_size = 2131230991;
        @DimenRes
        public static final int z_app_bar = 2131230992;
        /**
         * R2.dimen.zero is the identifier 2131230993, the last dimension, and not the number 0.
         * Whatever size it names is obtained only by resolving it through Resources.
         */
        @DimenRes
        public static final int zero = 2131230993;
    }

    /**
     * Holds drawable resource identifiers. ContextCompat.getDrawable or Resources.getDrawable
     * builds a Drawable from one, and calls such as ImageView.setImageResource accept the id
     * directly, so these ints never carry image data.
     */
    public static final class drawable {
        @DrawableRes
        public static final int abc_ab_share_pack_mtrl_alpha = 2131296257;
        @DrawableRes
        public static final int abc_action_bar_item_background_material = 2131296258;
        @DrawableRes
        public static final int abc_btn_borderless_material = 2131296259;
        @DrawableRes
        public static final int abc_btn_check_material = 2131296260;
        /**
         * abc_btn_check_to_on_mtrl_000 and abc_btn_check_to_on_mtrl_015 get consecutive ids,
         * 2131296261 and 2131296262, only because their names differ just in the trailing digits.
         * Nothing in this class links them beyond that adjacency.
         */
        @DrawableRes
        public static final int abc_btn_check_to_on_mtrl_000 = 2131296261;
        @DrawableRes
        public static final int abc_btn_check_to_on_mtrl_015 = 2131296262;
        @DrawableRes
        public static final int abc_btn_colored_material = 2131296263;
        @DrawableRes
        public static final int abc_btn_default_mtrl_shape = 2131296264;
        @DrawableRes
        public static final int abc_btn_radio_material = 2131296265;
        @DrawableRes
        public static final int abc_btn_radio_to_on_mtrl_000 = 2131296266;
        @DrawableRes
        public static final int abc_btn_radio_to_on_mtrl_015 = 2131296267;
        @DrawableRes
        public static final int abc_btn_switch_to_on_mtrl_00001 = 2131296268;
        @DrawableRes
        public static final int abc_btn_switch_to_on_mtrl_00012 = 2131296269;
        @DrawableRes
        public static final int abc_cab_background_internal_bg = 2131296270;
        @DrawableRes
        public static final int abc_cab_background_top_material = 2131296271;
        @DrawableRes
        public static final int abc_cab_background_top_mtrl_alpha = 2131296272;
        @DrawableRes
        public static final int abc_control_background_material = 2131296273;
        @DrawableRes
        public static final int abc_dialog_material_background = 2131296274;
        @DrawableRes
        public static final int abc_edit_text_material = 2131296275;
        @DrawableRes
        public static final int abc_ic_ab_back_material = 2131296276;
        @DrawableRes
        public static final int abc_ic_arrow_drop_right_black_24dp = 2131296277;
        @DrawableRes
        public static final int abc_ic_clear_material = 2131296278;
        @DrawableRes
        public static final int abc_ic_commit_search_api_mtrl_alpha = 2131296279;
        @DrawableRes
        public static final int abc_ic_go_search_api_material = 2131296280;
        @DrawableRes
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131296281;
        @DrawableRes
        public static final int abc_ic_menu_cut_mtrl_alpha = 2131296282;
        @DrawableRes
        public static final int abc_ic_menu_overflow_material = 2131296283;
        @DrawableRes
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131296284;
        @DrawableRes
        public static final int abc_ic_menu_selectall_mtrl_alpha = 2131296285;
        @DrawableRes
        public static final int abc_ic_menu_share_mtrl_alpha = 2131296286;
        @DrawableRes
        public static final int abc_ic_search_api_material = 2131296287;
        @DrawableRes
        public static final int abc_ic_star_black_16dp = 2131296288;
        @DrawableRes
        public static final int abc_ic_star_black_36dp = 2131296289;
        @DrawableRes
        public static final int abc_ic_star_black_48dp = 2131296290;
        @DrawableRes
        public static final int abc_ic_star_half_black_16dp = 2131296291;
        @DrawableRes
        public static final int abc_ic_star_half_black_36dp = 2131296292;
        @DrawableRes
        public static final int abc_ic_star_half_black_48dp = 2131296293;
        @DrawableRes
        public static final int abc_ic_voice_search_api_material = 2131296294;
        @DrawableRes
        public static final int abc_item_background_holo_dark = 2131296295;
        @DrawableRes
        public static final int abc_item_background_holo_light = 2131296296;
        @DrawableRes
        public static final int abc_list_divider_mtrl_alpha = 2131296297;
        @DrawableRes
        public static final int abc_list_focused_holo = 2131296298;
        @DrawableRes
        public static final int abc_list_longpressed_holo = 2131296299;
        @DrawableRes
        public static final int abc_list_pressed_holo_dark = 2131296300;
        @DrawableRes
        public static final int abc_list_pressed_holo_light = 2131296301;
        @DrawableRes
        public static final int abc_list_selector_background_transition_holo_dark = 2131296302;
        @DrawableRes
        public static final int abc_list_selector_background_transition_holo_light = 2131296303;
        @DrawableRes
        public static final int abc_list_selector_disabled_holo_dark = 2131296304;
        @DrawableRes
        public static final int abc_list_selector_disabled_holo_light = 2131296305;
        @DrawableRes
        public static final int abc_list_selector_holo_dark = 2131296306;
        @DrawableRes
        public static final int abc_list_selector_holo_light = 2131296307;
        @DrawableRes
        public static final int abc_menu_hardkey_panel_mtrl_mult = 2131296308;
        @DrawableRes
        public static final int abc_popup_background_mtrl_mult = 2131296309;
        @DrawableRes
        public static final int abc_ratingbar_indicator_material = 2131296310;
        @DrawableRes
        public static final int abc_ratingbar_material = 2131296311;
        @DrawableRes
        public static final int abc_ratingbar_small_material = 2131296312;
        @DrawableRes
        public static final int abc_scrubber_control_off_mtrl_alpha = 2131296313;
        @DrawableRes
        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131296314;
        @DrawableRes
        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131296315;
        @DrawableRes
        public static final int abc_scrubber_primary_mtrl_alpha = 2131296316;
        @DrawableRes
        public static final int abc_scrubber_track_mtrl_alpha = 2131296317;
        @DrawableRes
        public static final int abc_seekbar_thumb_material = 2131296318;
        @DrawableRes
        public static final int abc_seekbar_tick_mark_material = 2131296319;
        @DrawableRes
        public static final int abc_seekbar_track_material = 2131296320;
        @DrawableRes
        public static final int abc_spinner_mtrl_am_alpha = 2131296321;
        @DrawableRes
        public static final int abc_spinner_textfield_background_material = 2131296322;
        @DrawableRes
        public static final int abc_switch_thumb_material = 2131296323;
        @DrawableRes
        public static final int abc_switch_track_mtrl_alpha = 2131296324;
        @DrawableRes
        public static final int abc_tab_indicator_material = 2131296325;
        @DrawableRes
        public static final int abc_tab_indicator_mtrl_alpha = 2131296326;
        @DrawableRes
        public static final int abc_text_cursor_material = 2131296327;
        @DrawableRes
        public static final int abc_text_select_handle_left_mtrl_dark = 2131296328;
        @DrawableRes
        public static final int abc_text_select_handle_left_mtrl_light = 2131296329;
        @DrawableRes
        public static final int abc_text_select_handle_middle_mtrl_dark = 2131296330;
        @DrawableRes
        public static final int abc_text_select_handle_middle_mtrl_light = 2131296331;
        @DrawableRes
        public static final int abc_text_select_handle_right_mtrl_dark = 2131296332;
        @DrawableRes
        public static final int abc_text_select_handle_right_mtrl_light = 2131296333;
        @DrawableRes
        public static final int abc_textfield_activated_mtrl_alpha = 2131296334;
        @DrawableRes
        public static final int abc_textfield_default_mtrl_alpha = 2131296335;
        @DrawableRes
        public static final int abc_textfield_search_activated_mtrl_alpha = 2131296336;
        @DrawableRes
        public static final int abc_textfield_search_default_mtrl_alpha = 2131296337;
        @DrawableRes
        public static final int abc_textfield_search_material = 2131296338;
        @DrawableRes
        public static final int abc_vector_test = 2131296339;
        @DrawableRes
        public static final int about_background = 2131296340;
        @DrawableRes
        public static final int avd_hide_password = 2131296341;
        @DrawableRes
        public static final int avd_show_password = 2131296342;
        @DrawableRes
        public static final int blank_70 = 2131296343;
        @DrawableRes
        public static final int checkbox = 2131296344;
        @DrawableRes
        public static final int design_bottom_navigation_item_background = 2131296345;
        @DrawableRes
        public static final int design_fab_background = 2131296346;
        @DrawableRes
        public static final int design_ic_visibility = 2131296347;
        @DrawableRes
        public static final int design_ic_visibility_off = 2131296348;
        @DrawableRes
        public static final int design_password_eye = 2131296349;
        @DrawableRes
        public static final int design_snackbar_background = 2131296350;
        @DrawableRes
        public static final int differences_selection = 2131296351;
        @DrawableRes
        public static final int drawer_shadow = 2131296352;
        @DrawableRes
        public static final int entity_filter_background = 2131296353;
        @DrawableRes
        public static final int entity_list_row = 2131296354;
        @DrawableRes
        public static final int feature_group_button = 2131296355;
        @DrawableRes
        public static final int feature_list_child_row = 2131296356;
        @DrawableRes
        public static final int feature_list_group_row = 2131296357;
        @DrawableRes
        public static final int gallery_background = 2131296358;
        @DrawableRes
        public static final int gallery_photo_button = 2131296359;
        @DrawableRes
        public static final int gallery_photo_selected = 2131296360;
        @DrawableRes
        public static final int ic_arrow_back_black_24dp = 2131296361;
        @DrawableRes
        public static final int ic_arrow_forward_black_24dp = 2131296362;
        @DrawableRes
        public static final int ic_broken_image_48dp = 2131296363;
        @DrawableRes
        public static final int ic_broken_image_96dp = 2131296364;
        @DrawableRes
        public static final int ic_broken_image_white_24dp = 2131296365;
        @DrawableRes
        public static final int ic_checkmark_checked = 2131296366;
        @DrawableRes
        public static final int ic_checkmark_unchecked = 2131296367;
        @DrawableRes
        public static final int ic_circle_down = 2131296368;
        @DrawableRes
        public static final int ic_circle_right = 2131296369;
        @DrawableRes
        public static final int ic_circle_up = 2131296370;
        @DrawableRes
        public static final int ic_close_black_24dp = 2131296371;
        @DrawableRes
        public static final int ic_close_white_24dp = 2131296372;
        @DrawableRes
        public static final int ic_dehaze_black_24dp = 2131296373;
        @DrawableRes
        public static final int ic_delete_black_24dp = 2131296374;
        @DrawableRes
        public static final int ic_error_black_24dp = 2131296375;
        @DrawableRes
        public static final int ic_error_outline_black_24dp = 2131296376;
        @DrawableRes
        public static final int ic_error_outline_white_24dp = 2131296377;
        @DrawableRes
        public static final int ic_file_download_black_24dp = 2131296378;
        @DrawableRes
        public static final int ic_file_download_white_24dp = 2131296379;
        @DrawableRes
        public static final int ic_find_best2 = 2131296380;
        @DrawableRes
        public static final int ic_glossary = 2131296381;
        @DrawableRes
        public static final int ic_help_outline_black_24dp = 2131296382;
        @DrawableRes
        public static final int ic_history_black_24dp = 2131296383;
        @DrawableRes
        public static final int ic_home_black_24dp = 2131296384;
        @DrawableRes
        public static final int ic_image_white_24dp = 2131296385;
        @DrawableRes
        public static final int ic_info_outline_black_24dp = 2131296386;
        @DrawableRes
        public static final int ic_list_black_24dp = 2131296387;
        @DrawableRes
        public static final int ic_pause_white_24dp = 2131296388;
        @DrawableRes
        public static final int ic_play_arrow_white_24dp = 2131296389;
        @DrawableRes
        public static final int ic_refresh_black_24dp = 2131296390;
        @DrawableRes
        public static final int ic_report_black_24dp = 2131296391;
        @DrawableRes
        public static final int ic_save_black_24dp = 2131296392;
        @DrawableRes
        public static final int ic_search_black_24dp = 2131296393;
        @DrawableRes
        public static final int ic_settings_black_24dp = 2131296394;
        @DrawableRes
        public static final int ic_share2 = 2131296395;
        @DrawableRes
        public static final int ic_stop_white_24dp = 2131296396;
        @DrawableRes
        public static final int ic_text2 = 2131296397;
        @DrawableRes
        public static final int ic_toc_black_24dp = 2131296398;
        @DrawableRes
        public static final int image_grid_image_background = 2131296399;
        @DrawableRes
        public static final int input_background = 2131296400;
        @DrawableRes
        public static final int item_border = 2131296401;
        @DrawableRes
        public static final int item_divider = 2131296402;
        @DrawableRes
        public static final int lucid_launcher = 2131296403;
        @DrawableRes
        public static final int lucid_splash = 2131296404;
        @DrawableRes
        public static final int main_background = 2131296405;
        /**
         * drawable.md_btn_selected (2131296406) and md_btn_selected_dark (2131296407) have color
         * namesakes at 2131099804 and 2131099805. A drawable lookup given the color id reaches the
         * color entry instead of this drawable.
         */
        @DrawableRes
        public static final int md_btn_selected = 2131296406;
        @DrawableRes
        public static final int md_btn_selected_dark = 2131296407;
        @DrawableRes
        public static final int md_btn_selector = 2131296408;
        @DrawableRes
        public static final int md_btn_selector_dark = 2131296409;
        @DrawableRes
        public static final int md_btn_selector_ripple = 2131296410;
        @DrawableRes
        public static final int md_btn_selector_ripple_dark = 2131296411;
        @DrawableRes
        public static final int md_btn_shape = 2131296412;
        @DrawableRes
        public static final int md_item_selected = 2131296413;
        @DrawableRes
        public static final int md_item_selected_dark = 2131296414;
        @DrawableRes
        public static final int md_nav_back = 2131296415;
        @DrawableRes
        public static final int md_selector = 2131296416;
        @DrawableRes
        public static final int md_selector_dark = 2131296417;
        @DrawableRes
        public static final int md_transparent = 2131296418;
        @DrawableRes
        public static final int navigation_empty_icon = 2131296419;
        @DrawableRes
        public static final int notification_action_background = 2131296420;
        @DrawableRes
        public static final int notification_bg = 2131296421;
        @DrawableRes
        public static final int notification_bg_low = 2131296422;
        @DrawableRes
        public static final int notification_bg_low_normal = 2131296423;
        @DrawableRes
        public static final int notification_bg_low_pressed = 2131296424;
        @DrawableRes
        public static final int notification_bg_normal = 2131296425;
        @DrawableRes
        public static final int notification_bg_normal_pressed = 2131296426;
        @DrawableRes
        public static final int notification_icon_background = 2131296427;
        @DrawableRes
        public static final int notification_template_icon_bg = 2131296428;
        @DrawableRes
        public static final int notification_template_icon_low_bg = 2131296429;
        @DrawableRes
        public static final int notification_tile_bg = 2131296430;
        @DrawableRes
        public static final int notify_panel_notification_icon_bg = 2131296431;
        @DrawableRes
        public static final int page_indicator_background = 2131296432;
        /**
         * drawable.report_button (2131296433) has a namesake, id.report_button (2131493068).
         * Setting a background needs this one, and finding the view needs the other.
         */
        @DrawableRes
        public static final int report_button = 2131296433;
        @DrawableRes
        public static final int selector_bottom_navigation_text = 2131296434;
        @DrawableRes
        public static final int selector_bottom_navigation_tint = 2131296435;
        @DrawableRes
        public static final int settings_list_action_background = 2131296436;
        @DrawableRes
        public static final int simple_line_divider = 2131296437;
        @DrawableRes
        public static final int thumb_background = 2131296438;
        @DrawableRes
        public static final int thumb_bg = 2131296439;
        @DrawableRes
        public static final int tooltip_frame_dark = 2131296440;
        /**
         * tooltip_frame_light is the last drawable at 2131296441. The block spans 2131296257 to
         * that value with no gaps, 185 ids in all.
         */
        @DrawableRes
        public static final int tooltip_frame_light = 2131296441;
    }

    /**
     * Holds view and menu-item identifiers. findViewById, setId and menu item checks compare
     * against these ints, and findViewById returns the first match it reaches, so two views in one
     * hierarchy with the same id here make only one of them reachable that way.
     */
    public static final class id {
        /**
         * ALT, CTRL, FUNCTION, META, SHIFT and SYM take 2131492865 to 2131492870 and come first
         * because every uppercase letter sorts before any lowercase one.
         */
        @IdRes
        public static final int ALT = 2131492865;
        @IdRes
        public static final int CTRL = 2131492866;
        @IdRes
        public static final int FUNCTION = 2131492867;
        @IdRes
        public static final int META = 2131492868;
        @IdRes
        public static final int SHIFT = 2131492869;
        @IdRes
        public static final int SYM = 2131492870;
        /**
         * action0 (2131492871) precedes action_bar because the digit '0' has a lower code than
         * '_'.
         */
        @IdRes
        public static final int action0 = 2131492871;
        @IdRes
        public static final int action_bar = 2131492872;
        @IdRes
        public static final int action_bar_activity_content = 2131492873;
        @IdRes
        public static final int action_bar_container = 2131492874;
        @IdRes
        public static final int action_bar_root = 2131492875;
        @IdRes
        public static final int action_bar_spinner = 2131492876;
        @IdRes
        public static final int action_bar_subtitle = 2131492877;
        @IdRes
        public static final int action_bar_title = 2131492878;
        @IdRes
        public static final int action_btn_cancel = 2131492879;
        @IdRes
        public static final int action_btn_contianer = 2131492880;
        @IdRes
        public static final int action_btn_done = 2131492881;
        @IdRes
        public static final int action_container = 2131492882;
        @IdRes
        public static final int action_context_bar = 2131492883;
        @IdRes
        public static final int action_custom_search = 2131492884;
        @IdRes
        public static final int action_divider = 2131492885;
        @IdRes
        public static final int action_find_best = 2131492886;
        @IdRes
        public static final int action_image = 2131492887;
        @IdRes
        public static final int action_menu_divider = 2131492888;
        @IdRes
        public static final int action_menu_presenter = 2131492889;
        @IdRes
        public static final int action_mode_bar = 2131492890;
        @IdRes
        public static final int action_mode_bar_stub = 2131492891;
        @IdRes
        public static final int action_mode_close_button = 2131492892;
        @IdRes
        public static final int action_restart = 2131492893;
        @IdRes
        public static final int action_save_session = 2131492894;
        @IdRes
        public static final int action_search = 2131492895;
        @IdRes
        public static final int action_text = 2131492896;
        @IdRes
        public static final int actions = 2131492897;
        @IdRes
        public static final int activity_chooser_view_content = 2131492898;
        @IdRes
        public static final int add = 2131492899;
        @IdRes
        public static final int alertTitle = 2131492900;
        @IdRes
        public static final int alignBounds = 2131492901;
        @IdRes
        public static final int alignMargins = 2131492902;
        @IdRes
        public static final int always = 2131492903;
        @IdRes
        public static final int async = 2131492904;
        @IdRes
        public static final int auto = 2131492905;
        @IdRes
        public static final int available_space = 2131492906;
        @IdRes
        public static final int barrier = 2131492907;
        @IdRes
        public static final int beginning = 2131492908;
        @IdRes
        public static final int blocking = 2131492909;
        @IdRes
        public static final int bottom = 2131492910;
        @IdRes
        public static final int bottom_navigation = 2131492911;
        @IdRes
        public static final int button = 2131492912;
        @IdRes
        public static final int buttonPanel = 2131492913;

        /**
         * button_1 to button_6 are 2131492914 to 2131492919, one apart in name order. That spacing
         * comes only from sorting, so a name that sorts between two of them, such as button_1a,
         * would shift every later value and break any arithmetic done on these ids.
         */
        @IdRes
        public static final int button_1 = 2131492914;
        @IdRes
        public static final int button_2 = 2131492915;
        @IdRes
        public static final int button_3 = 2131492916;
        @IdRes
        public static final int button_4 = 2131492917;
        @IdRes
        public static final int button_5 = 2131492918;
        @IdRes
        public static final int button_6 = 2131492919;
        @IdRes
        public static final int button_bar = 2131492920;
        @IdRes
        public static final int button_container = 2131492921;
        @IdRes
        public static final int button_toolbar = 2131492922;
        /**
         * id.button_why_discarded (2131492923) has a string namesake at 2132082763. findViewById
         * takes this one, and getString takes the other.
         */
        @IdRes
        public static final int button_why_discarded = 2131492923;
        @IdRes
        public static final int calculate_button = 2131492924;
        @IdRes
        public static final int cancel_action = 2131492925;
        @IdRes
        public static final int caption = 2131492926;
        @IdRes
        public static final int caption_layout = 2131492927;
        @IdRes
        public static final int caption_view = 2131492928;
        @IdRes
        public static final int center = 2131492929;
        @IdRes
        public static final int chains = 2131492930;
        /**
         * check_box (2131492931) and checkbox (2131492932) are two distinct ids despite their
         * near-identical names. A view tagged with one is not found by findViewById with the
         * other.
         */
        @IdRes
        public static final int check_box = 2131492931;
        @IdRes
        public static final int checkbox = 2131492932;
        @IdRes
        public static final int child_layout = 2131492933;
        @IdRes
        public static final int chronometer = 2131492934;
        @IdRes
        public static final int circular = 2131492935;
        @IdRes
        public static final int close_button = 2131492936;
        @IdRes
        public static final int close_container = 2131492937;
        @IdRes
        public static final int collapseActionView = 2131492938;
        @IdRes
        public static final int container = 2131492939;
        @IdRes
        public static final int contentPanel = 2131492940;
        @IdRes
        public static final int coordinator = 2131492941;
        @IdRes
        public static final int custom = 2131492942;
        @IdRes
        public static final int customPanel = 2131492943;
        @IdRes
        public static final int decor_content_parent = 2131492944;
        @IdRes
        public static final int default_activity_button = 2131492945;
        @IdRes
        public static final int design_bottom_sheet = 2131492946;
        @IdRes
        public static final int design_menu_item_action_area = 2131492947;
        @IdRes
        public static final int design_menu_item_action_area_stub = 2131492948;
        @IdRes
        public static final int design_menu_item_text = 2131492949;
        @IdRes
        public static final int design_navigation_view = 2131492950;
        @IdRes
        public static final int dimensions = 2131492951;
        @IdRes
        public static final int direct = 2131492952;
        @IdRes
        public static final int disableHome = 2131492953;
        @IdRes
        public static final int discarded_layout = 2131492954;
        @IdRes
        public static final int discarded_text = 2131492955;
        @IdRes
        public static final int download_button = 2131492956;
        @IdRes
        public static final int downloaded_images = 2131492957;
        @IdRes
        public static final int drawer_layout = 2131492958;
        @IdRes
        public static final int dynamic = 2131492959;
        @IdRes
        public static final int edit_query = 2131492960;
        @IdRes
        public static final int edit_text = 2131492961;
        @IdRes
        public static final int end = 2131492962;
        @IdRes
        public static final int end_padder = 2131492963;
        @IdRes
        public static final int expand_activities_button = 2131492964;
        @IdRes
        public static final int expanded_menu = 2131492965;
        @IdRes
        public static final int fill = 2131492966;
        @IdRes
        public static final int filter_close_button = 2131492967;
        @IdRes
        public static final int filter_text = 2131492968;
        @IdRes
        public static final int filter_view = 2131492969;
        @IdRes
        public static final int fixed = 2131492970;
        @IdRes
        public static final int forever = 2131492971;
        @IdRes
        public static final int fragment_container = 2131492972;
        @IdRes
        public static final int gallery_container = 2131492973;
        @IdRes
        public static final int gallery_grid = 2131492974;
        @IdRes
        public static final int ghost_view = 2131492975;
        @IdRes
        public static final int gone = 2131492976;
        /**
         * id.home (2131492977) has a string namesake, string.home (2132082854). The string gives
         * text, and this one identifies a view or menu item.
         */
        @IdRes
        public static final int home = 2131492977;
        @IdRes
        public static final int homeAsUp = 2131492978;
        @IdRes
        public static final int horizontal = 2131492979;
        /**
         * id.icon (2131492980) and attr.icon (2130968765) share a name but not a kind. One is a
         * view id and the other a theme attribute.
         */
        @IdRes
        public static final int icon = 2131492980;
        @IdRes
        public static final int icon_frame = 2131492981;
        @IdRes
        public static final int icon_group = 2131492982;
        @IdRes
        public static final int ifRoom = 2131492983;
        @IdRes
        public static final int image = 2131492984;
        @IdRes
        public static final int imageView = 2131492985;
        @IdRes
        public static final int image_layout = 2131492986;
        /**
         * id.image_pager (2131492987) and bool.image_pager (2131034159) share a name. The first
         * finds a view, and the second is read with getBoolean.
         */
        @IdRes
        public static final int image_pager = 2131492987;
        @IdRes
        public static final int image_pager_layout = 2131492988;
        @IdRes
        public static final int image_size = 2131492989;
        @IdRes
        public static final int image_title = 2131492990;
        @IdRes
        public static final int image_type = 2131492991;
        @IdRes
        public static final int image_view = 2131492992;
        @IdRes
        public static final int info = 2131492993;
        @IdRes
        public static final int input_features = 2131492994;
        @IdRes
        public static final int input_layout = 2131492995;
        @IdRes
        public static final int invisible = 2131492996;
        @IdRes
        public static final int italic = 2131492997;
        @IdRes
        public static final int item_id = 2131492998;
        @IdRes
        public static final int item_layout = 2131492999;
        @IdRes
        public static final int item_name = 2131493000;
        @IdRes
        public static final int item_touch_helper_previous_elevation = 2131493001;
        @IdRes
        public static final int item_type = 2131493002;
        @IdRes
        public static final int largeLabel = 2131493003;
        @IdRes
        public static final int layout = 2131493004;
        @IdRes
        public static final int left = 2131493005;
        @IdRes
        public static final int left_arrow = 2131493006;
        @IdRes
        public static final int left_drawer = 2131493007;
        @IdRes
        public static final int line1 = 2131493008;
        @IdRes
        public static final int line3 = 2131493009;
        @IdRes
        public static final int listMode = 2131493010;
        @IdRes
        public static final int list_item = 2131493011;
        @IdRes
        public static final int masked = 2131493012;
        /**
         * md_buttonDefaultNegative, md_buttonDefaultNeutral and md_buttonDefaultPositive take
         * 2131493013 to 2131493015 in name order, so stepping through them by value visits
         * Negative first.
         */
        @IdRes
        public static final int md_buttonDefaultNegative = 2131493013;
        @IdRes
        public static final int md_buttonDefaultNeutral = 2131493014;
        @IdRes
        public static final int md_buttonDefaultPositive = 2131493015;
        @IdRes
        public static final int md_content = 2131493016;
        @IdRes
        public static final int md_contentListViewFrame = 2131493017;
        @IdRes
        public static final int md_contentRecyclerView = 2131493018;
        @IdRes
        public static final int md_contentScrollView = 2131493019;
        @IdRes
        public static final int md_control = 2131493020;
        @IdRes
        public static final int md_customViewFrame = 2131493021;
        @IdRes
        public static final int md_icon = 2131493022;
        @IdRes
        public static final int md_label = 2131493023;
        @IdRes
        public static final int md_minMax = 2131493024;
        @IdRes
        public static final int md_promptCheckbox = 2131493025;
        @IdRes
        public static final int md_root = 2131493026;
        @IdRes
        public static final int md_title = 2131493027;
        @IdRes
        public static final int md_titleFrame = 2131493028;
        @IdRes
        public static final int media_actions = 2131493029;
        @IdRes
        public static final int menu_clear_numeric_input = 2131493030;
        @IdRes
        public static final int menu_open_factsheet = 2131493031;
        @IdRes
        public static final int message = 2131493032;
        @IdRes
        public static final int middle = 2131493033;
        @IdRes
        public static final int mini = 2131493034;
        @IdRes
        public static final int multiply = 2131493035;
        @IdRes
        public static final int name = 2131493036;
        @IdRes
        public static final int name_text_view = 2131493037;
        @IdRes
        public static final int navigation_header_container = 2131493038;
        @IdRes
        public static final int navigation_layout = 2131493039;
        @IdRes
        public static final int never = 2131493040;
        @IdRes
        public static final int none = 2131493041;
        @IdRes
        public static final int normal = 2131493042;
        @IdRes
        public static final int notification_background = 2131493043;
        @IdRes
        public static final int notification_main_column = 2131493044;
        @IdRes
        public static final int notification_main_column_container = 2131493045;
        @IdRes
        public static final int numeric_input = 2131493046;
        @IdRes
        public static final int other_name = 2131493047;
        @IdRes
        public static final int overlay = 2131493048;
        @IdRes
        public static final int packed = 2131493049;
        @IdRes
        public static final int page_entities = 2131493050;
        @IdRes
        public static final int page_features = 2131493051;
        @IdRes
        public static final int page_selections = 2131493052;
        @IdRes
        public static final int pager = 2131493053;
        @IdRes
        public static final int parallax = 2131493054;
        @IdRes
        public static final int parent = 2131493055;
        @IdRes
        public static final int parentPanel = 2131493056;
        @IdRes
        public static final int parent_matrix = 2131493057;
        @IdRes
        public static final int percent = 2131493058;
        @IdRes
        public static final int pin = 2131493059;
        @IdRes
        public static final int position = 2131493060;
        @IdRes
        public static final int progress = 2131493061;
        @IdRes
        public static final int progress_circular = 2131493062;
        @IdRes
        public static final int progress_horizontal = 2131493063;
        @IdRes
        public static final int radio = 2131493064;
        @IdRes
        public static final int reason = 2131493065;
        @IdRes
        public static final int recycler_view = 2131493066;
        @IdRes
        public static final int remaining_images = 2131493067;
        @IdRes
        public static final int report_button = 2131493068;
        @IdRes
        public static final int report_toolbar = 2131493069;
        @IdRes
        public static final int result_layout = 2131493070;
        @IdRes
        public static final int right = 2131493071;
        @IdRes
        public static final int right_arrow = 2131493072;
        @IdRes
        public static final int right_icon = 2131493073;
        @IdRes
        public static final int right_side = 2131493074;
        @IdRes
        public static final int row_layout = 2131493075;
        @IdRes
        public static final int save_image_matrix = 2131493076;
        @IdRes
        public static final int save_non_transition_alpha = 2131493077;
        @IdRes
        public static final int save_scale_type = 2131493078;
        @IdRes
        public static final int screen = 2131493079;
        @IdRes
        public static final int scrollIndicatorDown = 2131493080;
        @IdRes
        public static final int scrollIndicatorUp = 2131493081;
        /**
         * scrollView (2131493082), scroll_view (2131493083) and scrollable (2131493084) are three
         * separate ids. They sort in that order because 'V' comes before '_' and '_' before 'a'.
         */
        @IdRes
        public static final int scrollView = 2131493082;
        @IdRes
        public static final int scroll_view = 2131493083;
        @IdRes
        public static final int scrollable = 2131493084;
        @IdRes
        public static final int search_badge = 2131493085;
        @IdRes
        public static final int search_bar = 2131493086;
        @IdRes
        public static final int search_button = 2131493087;
        @IdRes
        public static final int search_close_btn = 2131493088;
        @IdRes
        public static final int search_edit_frame = 2131493089;
        @IdRes
        public static final int search_go_btn = 2131493090;
        @IdRes
        public static final int search_mag_icon = 2131493091;
        @IdRes
        public static final int search_plate = 2131493092;
        @IdRes
        public static final int search_src_text = 2131493093;
        @IdRes
        public static final int search_voice_btn = 2131493094;
        @IdRes
        public static final int select_dialog_listview = 2131493095;
        @IdRes
        public static final int selected_photos_container = 2131493096;
        @IdRes
        public static final int selected_photos_container_frame = 2131493097;
        @IdRes
        public static final int selected_photos_empty = 2131493098;
        @IdRes
        public static final int settings_key = 2131493099;
        /**
         * id.share_factsheet (2131493100) has a string namesake at 2132082953. The id identifies a
         * view or menu item, and the string supplies text.
         */
        @IdRes
        public static final int share_factsheet = 2131493100;
        @IdRes
        public static final int shortcut = 2131493101;
        @IdRes
        public static final int showCustom = 2131493102;
        @IdRes
        public static final int showHome = 2131493103;
        @IdRes
        public static final int showTitle = 2131493104;
        @IdRes
        public static final int smallLabel = 2131493105;
        @IdRes
        public static final int snackbarLayout = 2131493106;
        @IdRes
        public static final int snackbar_action = 2131493107;
        @IdRes
        public static final int snackbar_text = 2131493108;
        @IdRes
        public static final int space_required = 2131493109;
        @IdRes
        public static final int spacer = 2131493110;
        @IdRes
        public static final int split_action_bar = 2131493111;
        @IdRes
        public static final int spread = 2131493112;
        @IdRes
        public static final int spread_inside = 2131493113;
        @IdRes
        public static final int src_atop = 2131493114;
        @IdRes
        public static final int src_in = 2131493115;
        @IdRes
        public static final int src_over = 2131493116;
        @IdRes
        public static final int standard = 2131493117;
        @IdRes
        public static final int start = 2131493118;
        @IdRes
        public static final int status_bar_latest_event_content = 2131493119;
        @IdRes
        public static final int submenuarrow = 2131493120;
        @IdRes
        public static final int submit_area = 2131493121;
        /**
         * id.submit_report (2131493122) shares its name with string.submit_report (2132082976).
         * Passing the id to getString, or the string to findViewById, fails, and lint can flag
         * either through the annotations.
         */
        @IdRes
        public static final int submit_report = 2131493122;
        @IdRes
        public static final int surfaceView = 2131493123;
        /**
         * id.tabMode (2131493124) is distinct from attr.tabMode (2130968999), and id.showTitle
         * (2131493104) from attr.showTitle (2130968967). They share names only.
         */
        @IdRes
        public static final int tabMode = 2131493124;
        @IdRes
        public static final int tab_layout = 2131493125;
        @IdRes
        public static final int tag_transition_group = 2131493126;
        @IdRes
        public static final int take_picture = 2131493127;
        /**
         * text (2131493128), text1 and text2 come before textSpacerNoButtons, because a prefix
         * sorts first and digits sort below letters.
         */
        @IdRes
        public static final int text = 2131493128;
        @IdRes
        public static final int text1 = 2131493129;
        @IdRes
        public static final int text2 = 2131493130;
        @IdRes
        public static final int textSpacerNoButtons = 2131493131;
        @IdRes
        public static final int textSpacerNoTitle = 2131493132;
        @IdRes
        public static final int text_input_password_toggle = 2131493133;
        @IdRes
        public static final int text_layout = 2131493134;
        @IdRes
        public static final int text_media = 2131493135;
        @IdRes
        public static final int text_view = 2131493136;
        @IdRes
        public static final int text_view2 = 2131493137;
        @IdRes
        public static final int text_view_1 = 2131493138;
        @IdRes
        public static final int text_view_2 = 2131493139;
        @IdRes
        public static final int text_view_3 = 2131493140;
        @IdRes
        public static final int textinput_counter = 2131493141;
        @IdRes
        public static final int textinput_error = 2131493142;
        @IdRes
        public static final int thumb_layout = 2131493143;
        @IdRes
        public static final int thumbnail = 2131493144;
        @IdRes
        public static final int time = 2131493145;
        @IdRes
        public static final int time_text_view = 2131493146;
        @IdRes
        public static final int title = 2131493147;
        @IdRes
        public static final int titleDividerNoCustom = 2131493148;
        @IdRes
        public static final int title_layout = 2131493149;
        @IdRes
        public static final int title_template = 2131493150;
        @IdRes
        public static final int toggle = 2131493151;
        @IdRes
        public static final int toolbar = 2131493152;
        @IdRes
        public static final int top = 2131493153;
        @IdRes
        public static final int topPanel = 2131493154;
        @IdRes
        public static final int total_images = 2131493155;
        @IdRes
        public static final int touch_outside = 2131493156;
        @IdRes
        public static final int transition_current_scene = 2131493157;
        @IdRes
        public static final int transition_layout_save = 2131493158;
        @IdRes
        public static final int transition_position = 2131493159;
        @IdRes
        public static final int transition_scene_layoutid_cache = 2131493160;
        @IdRes
        public static final int transition_transform = 2131493161;
        @IdRes
        public static final int trash_icon = 2131493162;
        @IdRes
        public static final int uniform = 2131493163;
        @IdRes
        public static final int up = 2131493164;
        @IdRes
        public static final int useLogo = 2131493165;
        @IdRes
        public static final int vertical = 2131493166;
        @IdRes
        public static final int view_offset_helper = 2131493167;
        @IdRes
        public static final int view_pager = 2131493168;
        @IdRes
        public static final int visible = 2131493169;
        @IdRes
        public static final int web_view = 2131493170;
        @IdRes
        public static final int web_view_layout = 2131493171;
        @IdRes
        public static final int withText = 2131493172;
        @IdRes
        public static final int wrap = 2131493173;
        /**
         * wrap_content closes the id block at 2131493174, which is 309 above ALT, so the class
         * holds 310 ids.
         */
        @IdRes
        public static final int wrap_content = 2131493174;
    }

    /**
     * Holds integer resource identifiers. Resources.getInteger turns one into the configured
     * number, so an entry such as network_connect_timeout (2131558417) is a key to a number and
     * not the timeout, count or index itself.
     */
    public static final class integer {
        @IntegerRes
        public static final int abc_config_activityDefaultDur = 2131558401;
        @IntegerRes
        public static final int abc_config_activityShortDur = 2131558402;
        @IntegerRes
        public static final int app_bar_elevation_anim_duration = 2131558403;
        @IntegerRes
        public static final int bottom_sheet_slide_duration = 2131558404;
        @IntegerRes
        public static final int cancel_button_image_alpha = 2131558405;
        @IntegerRes
        public static final int config_tooltipAnimTime = 2131558406;
        /**
         * default_view_index is the identifier 2131558407. Used directly as a list or pager
         * position it would be far outside any real range, so the index has to be read with
         * getInteger first.
         */
        @IntegerRes
        public static final int default_view_index = 2131558407;
        @IntegerRes
        public static final int design_snackbar_text_max_lines = 2131558408;
        @IntegerRes
        public static final int entity_image_gallery_mode = 2131558409;
        @IntegerRes
        public static final int entity_pager_mode = 2131558410;
        @IntegerRes
        public static final int feature_image_gallery_mode = 2131558411;
        @IntegerRes
        public static final int hide_password_duration = 2131558412;
        @IntegerRes
        public static final int history_max_name_length = 2131558413;
        @IntegerRes
        public static final int image_grid_max_images = 2131558414;
        @IntegerRes
        public static final int image_grid_number_columns = 2131558415;
        @IntegerRes
        public static final int matching_type_default = 2131558416;
        /**
         * network_connect_timeout, network_read_timeout and network_write_timeout are the
         * consecutive ids 2131558417 to 2131558419. The unit of the stored numbers is decided by
         * the code that reads them, not by this class.
         */
        @IntegerRes
        public static final int network_connect_timeout = 2131558417;
        @IntegerRes
        public static final int network_read_timeout = 2131558418;
        @IntegerRes
        public static final int network_write_timeout = 2131558419;
        @IntegerRes
        public static final int show_password_duration = 2131558420;
        @IntegerRes
        public static final int state_image_gallery_mode = 2131558421;
        @IntegerRes
        public static final int status_bar_notification_info_maxnum = 2131558422;
        /**
         * task_progress_dialog_delay is the last integer at 2131558423, which is 22 above the
         * first, so the class holds 23 integer ids.
         */
        @IntegerRes
        public static final int task_progress_dialog_delay = 2131558423;
    }

    /**
     * Holds string resource identifiers. Context.getString or Resources.getString resolves one for
     * the current locale, and the text, including any placeholders for format-style names such as
     * abc_action_bar_home_description_format, lives in the string resources.
     */
    public static final class string {
        @StringRes
        public static final int abc_action_bar_home_description = 2132082689;
        @StringRes
        public static final int abc_action_bar_home_description_format = 2132082690;
        @StringRes
        public static final int abc_action_bar_home_subtitle_description_format = 2132082691;
        @StringRes
        public static final int abc_action_bar_up_description = 2132082692;
        @StringRes
        public static final int abc_action_menu_overflow_description = 2132082693;
        @StringRes
        public static final int abc_action_mode_done = 2132082694;
        @StringRes
        public static final int abc_activity_chooser_view_see_all = 2132082695;
        @StringRes
        public static final int abc_activitychooserview_choose_application = 2132082696;
        @StringRes
        public static final int abc_capital_off = 2132082697;
        @StringRes
        public static final int abc_capital_on = 2132082698;
        @StringRes
        public static final int abc_font_family_body_1_material = 2132082699;
        @StringRes
        public static final int abc_font_family_body_2_material = 2132082700;
        @StringRes
        public static final int abc_font_family_button_material = 2132082701;
        @StringRes
        public static final int abc_font_family_caption_material = 2132082702;
        @StringRes
        public static final int abc_font_family_display_1_material = 2132082703;
        @StringRes
        public static final int abc_font_family_display_2_material = 2132082704;
        @StringRes
        public static final int abc_font_family_display_3_material = 2132082705;
        @StringRes
        public static final int abc_font_family_display_4_material = 2132082706;
        @StringRes
        public static final int abc_font_family_headline_material = 2132082707;
        @StringRes
        public static final int abc_font_family_menu_material = 2132082708;
        @StringRes
        public static final int abc_font_family_subhead_material = 2132082709;
        @StringRes
        public static final int abc_font_family_title_material = 2132082710;
        @StringRes
        public static final int abc_search_hint = 2132082711;
        @StringRes
        public static final int abc_searchview_description_clear = 2132082712;
        @StringRes
        public static final int abc_searchview_description_query = 2132082713;
        @StringRes
        public static final int abc_searchview_description_search = 2132082714;
        @StringRes
        public static final int abc_searchview_description_submit = 2132082715;
        @StringRes
        public static final int abc_searchview_description_voice = 2132082716;
        @StringRes
        public static final int abc_shareactionprovider_share_with = 2132082717;
        @StringRes
        public static final int abc_shareactionprovider_share_with_application = 2132082718;
        @StringRes
        public static final int abc_toolbar_collapse_description = 2132082719;
        @StringRes
        public static final int about = 2132082720;
        @StringRes
        public static final int about_path = 2132082721;
        @StringRes
        public static final int alpha_numeric = 2132082722;
        @StringRes
        public static final int app_name = 2132082723;
        @StringRes
        public static final int app_public_key = 2132082724;
        @StringRes
        public static final int appbar_scrolling_view_behavior = 2132082725;
        @StringRes
        public static final int bottom_sheet_behavior = 2132082726;
        @StringRes
        public static final int button_accept = 2132082727;
        @StringRes
        public static final int button_add = 2132082728;
        @StringRes
        public static final int button_add_image = 2132082729;
        @StringRes
        public static final int button_back = 2132082730;
        @StringRes
        public static final int button_browse = 2132082731;
        @StringRes
        public static final int button_buy = 2132082732;
        @StringRes
        public static final int button_calculate = 2132082733;
        @StringRes
        public static final int button_camera = 2132082734;
        @StringRes
        public static final int button_cancel = 2132082735;
        @StringRes
        public static final int button_continue = 2132082736;
        @StringRes
        public static final int button_delete = 2132082737;
        @StringRes
        public static final int button_done = 2132082738;
        /**
         * button_done_number (2132082739) follows button_done (2132082738) because a name sorts
         * right after its own prefix. It precedes button_download because 'n' comes before 'w'.
         */
        @StringRes
        public static final int button_done_number = 2132082739;
        @StringRes
        public static final int button_download = 2132082740;
        @StringRes
        public static final int button_enter = 2132082741;
        @StringRes
        public static final int button_exit = 2132082742;
        @StringRes
        public static final int button_later = 2132082743;
        @StringRes
        public static final int button_next = 2132082744;
        @StringRes
        public static final int button_no = 2132082745;
        @StringRes
        public static final int button_ok = 2132082746;
        @StringRes
        public static final int button_open = 2132082747;
        @StringRes
        public static final int button_pause = 2132082748;
        @StringRes
        public static final int button_remove = 2132082749;
        @StringRes
        public static final int button_reset = 2132082750;
        @StringRes
        public static final int button_restart = 2132082751;
        @StringRes
        public static final int button_restore = 2132082752;
        @StringRes
        public static final int button_resume = 2132082753;
        @StringRes
        public static final int button_resume_download = 2132082754;
        @StringRes
        public static final int button_retry = 2132082755;
        @StringRes
        public static final int button_retry_all = 2132082756;
        @StringRes
        public static final int button_save = 2132082757;
        @StringRes
        public static final int button_send_email = 2132082758;
        @StringRes
        public static final int button_stop = 2132082759;
        @StringRes
        public static final int button_submit = 2132082760;
        @StringRes
        public static final int button_submit_report = 2132082761;
        @StringRes
        public static final int button_tutorial = 2132082762;
        @StringRes
        public static final int button_why_discarded = 2132082763;
        @StringRes
        public static final int button_wifi_settings = 2132082764;
        @StringRes
        public static final int button_yes = 2132082765;
        @StringRes
        public static final int character_counter_pattern = 2132082766;
        @StringRes
        public static final int common_name = 2132082767;
        @StringRes
        public static final int common_names = 2132082768;
        /**
         * A _2 suffix, as in confirm_cancel_downloads_2, places the entry directly after its base
         * name and one value higher, here 2132082769 then 2132082770. The two are still
         * independent strings.
         */
        @StringRes
        public static final int confirm_cancel_downloads = 2132082769;
        @StringRes
        public static final int confirm_cancel_downloads_2 = 2132082770;
        @StringRes
        public static final int confirm_delete_saved_images = 2132082771;
        @StringRes
        public static final int confirm_delete_saved_images_2 = 2132082772;
        @StringRes
        public static final int confirm_differences_message = 2132082773;
        @StringRes
        public static final int confirm_exit_key_message = 2132082774;
        @StringRes
        public static final int confirm_find_best_message = 2132082775;
        @StringRes
        public static final int confirm_restart_key_message = 2132082776;
        @StringRes
        public static final int confirm_unselect_deps_message = 2132082777;
        @StringRes
        public static final int confirm_unselect_deps_message_2 = 2132082778;
        @StringRes
        public static final int confirm_welcome_message = 2132082779;
        @StringRes
        public static final int custom_search_action = 2132082780;
        @StringRes
        public static final int delete_saved_images_error_message = 2132082781;
        @StringRes
        public static final int dialog_checkbox = 2132082782;
        @StringRes
        public static final int dialog_checkbox_dont_show_again = 2132082783;
        @StringRes
        public static final int dialog_error = 2132082784;
        @StringRes
        public static final int dialog_please_wait = 2132082785;
        @StringRes
        public static final int dialog_sorry = 2132082786;
        @StringRes
        public static final int dialog_success = 2132082787;
        @StringRes
        public static final int dialog_warning = 2132082788;
        @StringRes
        public static final int differences = 2132082789;
        @StringRes
        public static final int differences_calculate = 2132082790;
        @StringRes
        public static final int differences_calculate_count = 2132082791;
        @StringRes
        public static final int differences_error_calculating = 2132082792;
        @StringRes
        public static final int differences_error_minimum = 2132082793;
        @StringRes
        public static final int differences_error_nodiffs = 2132082794;
        @StringRes
        public static final int differences_list_title = 2132082795;
        @StringRes
        public static final int differences_no_entities = 2132082796;
        @StringRes
        public static final int differences_select_feature = 2132082797;
        @StringRes
        public static final int differences_status_calculating = 2132082798;
        @StringRes
        public static final int differences_status_preparing = 2132082799;
        @StringRes
        public static final int discarded = 2132082800;
        @StringRes
        public static final int discarded_due_to = 2132082801;
        @StringRes
        public static final int discarded_list_empty = 2132082802;
        @StringRes
        public static final int download_images_available_space = 2132082803;
        @StringRes
        public static final int download_images_complete = 2132082804;
        @StringRes
        public static final int download_images_complete_message = 2132082805;
        @StringRes
        public static final int download_images_confirm_message = 2132082806;
        @StringRes
        public static final int download_images_download_size = 2132082807;
        @StringRes
        public static final int download_images_in_progress_message = 2132082808;
        @StringRes
        public static final int download_images_insufficient_storage_message = 2132082809;
        @StringRes
        public static final int drawer_close = 2132082810;
        @StringRes
        public static final int drawer_open = 2132082811;
        @StringRes
        public static final int entities = 2132082812;
        @StringRes
        public static final int entities_discarded = 2132082813;
        @StringRes
        public static final int entities_remaining = 2132082814;
        @StringRes
        public static final int entity = 2132082815;
        @StringRes
        public static final int entity_discarded = 2132082816;
        @StringRes
        public static final int entity_list_empty_text = 2132082817;
        @StringRes
        public static final int entity_list_filter = 2132082818;
        @StringRes
        public static final int error_invalid_numeric_input = 2132082819;
        @StringRes
        public static final int error_invalid_numeric_input_2 = 2132082820;
        @StringRes
        public static final int eula_title = 2132082821;
        @StringRes
        public static final int exit_key = 2132082822;
        @StringRes
        public static final int feature = 2132082823;
        @StringRes
        public static final int feature_list_back = 2132082824;
        @StringRes
        public static final int feature_list_back_to = 2132082825;
        @StringRes
        public static final int feature_menu_clear_numeric_input = 2132082826;
        @StringRes
        public static final int feature_menu_open_factsheet = 2132082827;
        @StringRes
        public static final int feature_menu_title = 2132082828;
        @StringRes
        public static final int features = 2132082829;
        @StringRes
        public static final int features_available = 2132082830;
        @StringRes
        public static final int features_selected = 2132082831;
        @StringRes
        public static final int find_best = 2132082832;
        @StringRes
        public static final int find_best_error_no_features = 2132082833;
        @StringRes
        public static final int find_best_result = 2132082834;
        @StringRes
        public static final int gallery = 2132082835;
        @StringRes
        public static final int glossary = 2132082836;
        @StringRes
        public static final int glossary_path = 2132082837;
        @StringRes
        public static final int hint_numeric_input = 2132082838;
        @StringRes
        public static final int hint_search = 2132082839;
        @StringRes
        public static final int history = 2132082840;
        @StringRes
        public static final int history_delete_session = 2132082841;
        @StringRes
        public static final int history_delete_session_message = 2132082842;
        @StringRes
        public static final int history_list_empty = 2132082843;
        @StringRes
        public static final int history_remove_old_sessions = 2132082844;
        @StringRes
        public static final int history_remove_old_sessions_message = 2132082845;
        @StringRes
        public static final int history_remove_old_sessions_message_2 = 2132082846;
        @StringRes
        public static final int history_restore_session = 2132082847;
        @StringRes
        public static final int history_restore_session_message = 2132082848;
        @StringRes
        public static final int history_save_session = 2132082849;
        @StringRes
        public static final int history_save_session_empty_message = 2132082850;
        @StringRes
        public static final int history_save_session_empty_message_2 = 2132082851;
        @StringRes
        public static final int history_save_session_input_message = 2132082852;
        @StringRes
        public static final int history_session_untitled = 2132082853;
        @StringRes
        public static final int home = 2132082854;
        @StringRes
        public static final int howto = 2132082855;
        @StringRes
        public static final int howto_path = 2132082856;
        @StringRes
        public static final int image = 2132082857;
        @StringRes
        public static final int image_overlay_count = 2132082858;
        @StringRes
        public static final int image_overlay_more = 2132082859;
        @StringRes
        public static final int image_pager_aspect_ratio = 2132082860;
        @StringRes
        public static final int image_picker = 2132082861;
        @StringRes
        public static final int image_picker_row_size = 2132082862;
        @StringRes
        public static final int image_picker_row_title = 2132082863;
        @StringRes
        public static final int image_picker_row_type = 2132082864;
        @StringRes
        public static final int image_picker_title = 2132082865;
        @StringRes
        public static final int image_position = 2132082866;
        @StringRes
        public static final int image_viewer = 2132082867;
        @StringRes
        public static final int intro_action_name = 2132082868;
        @StringRes
        public static final int layout_check_box = 2132082869;
        @StringRes
        public static final int layout_fact_sheet = 2132082870;
        @StringRes
        public static final int layout_image_caption = 2132082871;
        @StringRes
        public static final int layout_image_position = 2132082872;
        @StringRes
        public static final int layout_item_description = 2132082873;
        @StringRes
        public static final int layout_item_name = 2132082874;
        @StringRes
        public static final int layout_item_name_wrapped = 2132082875;
        @StringRes
        public static final int layout_item_thumb = 2132082876;
        @StringRes
        public static final int layout_message = 2132082877;
        @StringRes
        public static final int layout_name = 2132082878;
        @StringRes
        public static final int layout_other_name = 2132082879;
        @StringRes
        public static final int layout_position = 2132082880;
        @StringRes
        public static final int layout_right_arrow = 2132082881;
        @StringRes
        public static final int layout_session = 2132082882;
        @StringRes
        public static final int layout_spacer = 2132082883;
        @StringRes
        public static final int layout_text_view = 2132082884;
        @StringRes
        public static final int layout_thumbnail = 2132082885;
        @StringRes
        public static final int layout_trash = 2132082886;
        @StringRes
        public static final int layout_view_count = 2132082887;
        @StringRes
        public static final int layout_view_name = 2132082888;
        @StringRes
        public static final int menu_actions = 2132082889;
        @StringRes
        public static final int menu_keys = 2132082890;
        @StringRes
        public static final int menu_status = 2132082891;
        @StringRes
        public static final int no_caption = 2132082892;
        @StringRes
        public static final int no_images_selected = 2132082893;
        @StringRes
        public static final int not_found = 2132082894;
        @StringRes
        public static final int not_yet_implemented_check_back_later = 2132082895;
        @StringRes
        public static final int notification_download_result = 2132082896;
        @StringRes
        public static final int notification_images_downloaded = 2132082897;
        @StringRes
        public static final int notification_time_remaining = 2132082898;
        @StringRes
        public static final int notification_waiting_for_network = 2132082899;
        @StringRes
        public static final int numeric_input_title = 2132082900;
        @StringRes
        public static final int numeric_input_value = 2132082901;
        @StringRes
        public static final int numeric_input_value_range = 2132082902;
        @StringRes
        public static final int numeric_input_value_units = 2132082903;
        @StringRes
        public static final int other = 2132082904;
        @StringRes
        public static final int pager_features_available = 2132082905;
        @StringRes
        public static final int pager_features_selected = 2132082906;
        @StringRes
        public static final int pager_position = 2132082907;
        @StringRes
        public static final int password_toggle_content_description = 2132082908;
        @StringRes
        public static final int path_password_eye = 2132082909;
        @StringRes
        public static final int path_password_eye_mask_strike_through = 2132082910;
        @StringRes
        public static final int path_password_eye_mask_visible = 2132082911;
        @StringRes
        public static final int path_password_strike_through = 2132082912;
        @StringRes
        public static final int permissions_error = 2132082913;
        @StringRes
        public static final int preference_allow_misints = 2132082914;
        @StringRes
        public static final int preference_allow_misints_summary = 2132082915;
        @StringRes
        public static final int preference_key_options = 2132082916;
        @StringRes
        public static final int preference_matching_type = 2132082917;
        @StringRes
        public static final int preference_matching_type_summary = 2132082918;
        @StringRes
        public static final int preference_prompts = 2132082919;
        @StringRes
        public static final int preference_retain_uncerts = 2132082920;
        @StringRes
        public static final int preference_retain_uncerts_summary = 2132082921;
        @StringRes
        public static final int prompt_find_best = 2132082922;
        @StringRes
        public static final int prompt_find_best_summary = 2132082923;
        @StringRes
        public static final int prompt_restart_key = 2132082924;
        @StringRes
        public static final int prompt_restart_key_summary = 2132082925;
        @StringRes
        public static final int prompt_welcome_message = 2132082926;
        @StringRes
        public static final int prompt_welcome_message_summary = 2132082927;
        @StringRes
        public static final int read_permission_justification = 2132082928;
        @StringRes
        public static final int remaining = 2132082929;
        @StringRes
        public static final int remote_path_prefix = 2132082930;
        @StringRes
        public static final int report = 2132082931;
        @StringRes
        public static final int report_list_action_name = 2132082932;
        @StringRes
        public static final int reporting_action_name = 2132082933;
        @StringRes
        public static final int reports = 2132082934;
        @StringRes
        public static final int restart = 2132082935;
        @StringRes
        public static final int restored = 2132082936;
        @StringRes
        public static final int search = 2132082937;
        @StringRes
        public static final int search_menu_title = 2132082938;
        @StringRes
        public static final int search_path = 2132082939;
        @StringRes
        public static final int selected = 2132082940;
        @StringRes
        public static final int selected_list_empty = 2132082941;
        @StringRes
        public static final int selections = 2132082942;
        @StringRes
        public static final int settings = 2132082943;
        @StringRes
        public static final int settings_cancel_downloads = 2132082944;
        @StringRes
        public static final int settings_clearing_downloads_cached_data = 2132082945;
        @StringRes
        public static final int settings_delete_saved_images = 2132082946;
        @StringRes
        public static final int settings_delete_saved_images_hint = 2132082947;
        @StringRes
        public static final int settings_download_images = 2132082948;
        @StringRes
        public static final int settings_download_images_hint = 2132082949;
        @StringRes
        public static final int settings_download_using_cellular = 2132082950;
        @StringRes
        public static final int settings_download_using_cellular_hint = 2132082951;
        @StringRes
        public static final int settings_preparing_downloads = 2132082952;
        @StringRes
        public static final int share_factsheet = 2132082953;
        @StringRes
        public static final int share_factsheet_action_name = 2132082954;
        @StringRes
        public static final int state = 2132082955;
        @StringRes
        public static final int states = 2132082956;
        @StringRes
        public static final int status_bar_notification_info_overflow = 2132082957;
        @StringRes
        public static final int status_calculating_best = 2132082958;
        @StringRes
        public static final int status_downloading = 2132082959;
        @StringRes
        public static final int status_downloads_cancelled = 2132082960;
        @StringRes
        public static final int status_downloads_complete = 2132082961;
        @StringRes
        public static final int status_downloads_paused = 2132082962;
        @StringRes
        public static final int status_entities_discarded = 2132082963;
        @StringRes
        public static final int status_entities_restored = 2132082964;
        @StringRes
        public static final int status_entity_discarded = 2132082965;
        @StringRes
        public static final int status_entity_restored = 2132082966;
        @StringRes
        public static final int status_initialising_key = 2132082967;
        @StringRes
        public static final int status_key_restarted = 2132082968;
        @StringRes
        public static final int status_key_restarted_remaining = 2132082969;
        @StringRes
        public static final int status_restarting_key = 2132082970;
        @StringRes
        public static final int status_restoring_session = 2132082971;
        @StringRes
        public static final int status_selecting_feature = 2132082972;
        @StringRes
        public static final int status_session_restored_remaining = 2132082973;
        @StringRes
        public static final int status_unselecting_feature = 2132082974;
        @StringRes
        public static final int storage_error = 2132082975;
        @StringRes
        public static final int submit_report = 2132082976;
        @StringRes
        public static final int terms = 2132082977;
        @StringRes
        public static final int terms_path = 2132082978;
        @StringRes
        public static final int title_discarded = 2132082979;
        @StringRes
        public static final int title_entity = 2132082980;
        @StringRes
        public static final int title_exit_key = 2132082981;
        @StringRes
        public static final int title_features = 2132082982;
        @StringRes
        public static final int title_features_count = 2132082983;
        @StringRes
        public static final int title_find_best = 2132082984;
        @StringRes
        public static final int title_image_download = 2132082985;
        @StringRes
        public static final int title_remaining = 2132082986;
        @StringRes
        public static final int title_remaining_count = 2132082987;
        @StringRes
        public static final int title_restart_key = 2132082988;
        @StringRes
        public static final int title_selections = 2132082989;
        @StringRes
        public static final int title_selections_count = 2132082990;
        @StringRes
        public static final int title_settings = 2132082991;
        @StringRes
        public static final int title_unselect_state = 2132082992;
        @StringRes
        public static final int title_welcome = 2132082993;
        @StringRes
        public static final int title_why_discarded = 2132082994;
        @StringRes
        public static final int tutorial = 2132082995;
        @StringRes
        public static final int tutorial_action_name = 2132082996;
        @StringRes
        public static final int tutorial_filename = 2132082997;
        @StringRes
        public static final int unable_to_create_storage_directory = 2132082998;
        @StringRes
        public static final int unknown = 2132082999;
        @StringRes
        public static final int unlicensed_dialog_body = 2132083000;
        @StringRes
        public static final int unlicensed_dialog_error_body = 2132083001;
        @StringRes
        public static final int unlicensed_dialog_retry_body = 2132083002;
        @StringRes
        public static final int unlicensed_dialog_title = 2132083003;
        @StringRes
        public static final int warning_restart_required = 2132083004;
        @StringRes
        public static final int warning_restart_required_message = 2132083005;
        @StringRes
        public static final int welcome = 2132083006;
        @StringRes
        public static final int welcome_notification = 2132083007;
        @StringRes
        public static final int welcome_path = 2132083008;
        @StringRes
        public static final int why_discarded_because = 2132083009;
        @StringRes
        public static final int why_discarded_does_not_match = 2132083010;
        @StringRes
        public static final int why_discarded_error_calculating = 2132083011;
        @StringRes
        public static final int why_discarded_key_says = 2132083012;
        @StringRes
        public static final int why_discarded_you_chose = 2132083013;
        /**
         * write_permission_justification is the last string at 2132083014, which is 325 above
         * abc_action_bar_home_description, so the class holds 326 string ids.
         */
        @StringRes
        public static final int write_permission_justification = 2132083014;
    }
}
