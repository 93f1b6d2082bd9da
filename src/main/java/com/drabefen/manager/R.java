package com.drabefen.manager;

import unnamed.Resources;

public final class R {
	
	public static final class xml {
		/**
		 * device filter
		 */
		public static int device_filter = Resources.xml.device_filter;
	}
	
	public static final class styleable {
		public static int[] ActionBar = Resources.styleable.ActionBar;

		public static int ActionBar_background = Resources.styleable.ActionBar_background;
		public static int ActionBar_backgroundSplit = Resources.styleable.ActionBar_backgroundSplit;
		public static int ActionBar_backgroundStacked = Resources.styleable.ActionBar_backgroundStacked;
		public static int ActionBar_contentInsetEnd = Resources.styleable.ActionBar_contentInsetEnd;
		public static int ActionBar_contentInsetLeft = Resources.styleable.ActionBar_contentInsetLeft;
		public static int ActionBar_contentInsetRight = Resources.styleable.ActionBar_contentInsetRight;
		public static int ActionBar_contentInsetStart = Resources.styleable.ActionBar_contentInsetStart;
		public static int ActionBar_customNavigationLayout = Resources.styleable.ActionBar_customNavigationLayout;
		public static int ActionBar_displayOptions = Resources.styleable.ActionBar_displayOptions;
		public static int ActionBar_divider = Resources.styleable.ActionBar_divider;
		public static int ActionBar_elevation = Resources.styleable.ActionBar_elevation;
		public static int ActionBar_height = Resources.styleable.ActionBar_height;
		public static int ActionBar_hideOnContentScroll = Resources.styleable.ActionBar_hideOnContentScroll;
		public static int ActionBar_homeAsUpIndicator = Resources.styleable.ActionBar_homeAsUpIndicator;
		public static int ActionBar_homeLayout = Resources.styleable.ActionBar_homeLayout;
		public static int ActionBar_icon = Resources.styleable.ActionBar_icon;
		public static int ActionBar_indeterminateProgressStyle = Resources.styleable.ActionBar_indeterminateProgressStyle;
		public static int ActionBar_itemPadding = Resources.styleable.ActionBar_itemPadding;
		public static int ActionBar_logo = Resources.styleable.ActionBar_logo;
		public static int ActionBar_navigationMode = Resources.styleable.ActionBar_navigationMode;
		public static int ActionBar_popupTheme = Resources.styleable.ActionBar_popupTheme;
		public static int ActionBar_progressBarPadding = Resources.styleable.ActionBar_progressBarPadding;
		public static int ActionBar_progressBarStyle = Resources.styleable.ActionBar_progressBarStyle;
		public static int ActionBar_subtitle = Resources.styleable.ActionBar_subtitle;
		public static int ActionBar_subtitleTextStyle = Resources.styleable.ActionBar_subtitleTextStyle;
		public static int ActionBar_title = Resources.styleable.ActionBar_title;
		public static int ActionBar_titleTextStyle = Resources.styleable.ActionBar_titleTextStyle;

		public static int[] ActionBarLayout = Resources.styleable.ActionBarLayout;

		public static int ActionBarLayout_android_layout_gravity = Resources.styleable.ActionBarLayout_android_layout_gravity;

		public static int[] ActionMenuItemView = Resources.styleable.ActionMenuItemView;

		public static int ActionMenuItemView_android_minWidth = Resources.styleable.ActionMenuItemView_android_minWidth;

		public static int[] ActionMenuView = Resources.styleable.ActionMenuView;

		public static int[] ActionMode = Resources.styleable.ActionMode;

		public static int ActionMode_background = Resources.styleable.ActionMode_background;
		public static int ActionMode_backgroundSplit = Resources.styleable.ActionMode_backgroundSplit;
		public static int ActionMode_closeItemLayout = Resources.styleable.ActionMode_closeItemLayout;
		public static int ActionMode_height = Resources.styleable.ActionMode_height;
		public static int ActionMode_subtitleTextStyle = Resources.styleable.ActionMode_subtitleTextStyle;
		public static int ActionMode_titleTextStyle = Resources.styleable.ActionMode_titleTextStyle;

		public static int[] ActivityChooserView = Resources.styleable.ActivityChooserView;

		public static int ActivityChooserView_expandActivityOverflowButtonDrawable = Resources.styleable.ActivityChooserView_expandActivityOverflowButtonDrawable;
		public static int ActivityChooserView_initialActivityCount = Resources.styleable.ActivityChooserView_initialActivityCount;

		public static int[] AlertDialog = Resources.styleable.AlertDialog;

		public static int AlertDialog_android_layout = Resources.styleable.AlertDialog_android_layout;
		public static int AlertDialog_buttonPanelSideLayout = Resources.styleable.AlertDialog_buttonPanelSideLayout;
		public static int AlertDialog_listItemLayout = Resources.styleable.AlertDialog_listItemLayout;
		public static int AlertDialog_listLayout = Resources.styleable.AlertDialog_listLayout;
		public static int AlertDialog_multiChoiceItemLayout = Resources.styleable.AlertDialog_multiChoiceItemLayout;
		public static int AlertDialog_singleChoiceItemLayout = Resources.styleable.AlertDialog_singleChoiceItemLayout;

		public static int[] AppCompatImageView = Resources.styleable.AppCompatImageView;

		public static int AppCompatImageView_android_src = Resources.styleable.AppCompatImageView_android_src;
		public static int AppCompatImageView_srcCompat = Resources.styleable.AppCompatImageView_srcCompat;

		public static int[] AppCompatTextView = Resources.styleable.AppCompatTextView;

		public static int AppCompatTextView_android_textAppearance = Resources.styleable.AppCompatTextView_android_textAppearance;
		public static int AppCompatTextView_textAllCaps = Resources.styleable.AppCompatTextView_textAllCaps;

		public static int[] AppCompatTheme = Resources.styleable.AppCompatTheme;

		public static int AppCompatTheme_actionBarDivider = Resources.styleable.AppCompatTheme_actionBarDivider;
		public static int AppCompatTheme_actionBarItemBackground = Resources.styleable.AppCompatTheme_actionBarItemBackground;
		public static int AppCompatTheme_actionBarPopupTheme = Resources.styleable.AppCompatTheme_actionBarPopupTheme;
		public static int AppCompatTheme_actionBarSize = Resources.styleable.AppCompatTheme_actionBarSize;
		public static int AppCompatTheme_actionBarSplitStyle = Resources.styleable.AppCompatTheme_actionBarSplitStyle;
		public static int AppCompatTheme_actionBarStyle = Resources.styleable.AppCompatTheme_actionBarStyle;
		public static int AppCompatTheme_actionBarTabBarStyle = Resources.styleable.AppCompatTheme_actionBarTabBarStyle;
		public static int AppCompatTheme_actionBarTabStyle = Resources.styleable.AppCompatTheme_actionBarTabStyle;
		public static int AppCompatTheme_actionBarTabTextStyle = Resources.styleable.AppCompatTheme_actionBarTabTextStyle;
		public static int AppCompatTheme_actionBarTheme = Resources.styleable.AppCompatTheme_actionBarTheme;
		public static int AppCompatTheme_actionBarWidgetTheme = Resources.styleable.AppCompatTheme_actionBarWidgetTheme;
		public static int AppCompatTheme_actionButtonStyle = Resources.styleable.AppCompatTheme_actionButtonStyle;
		public static int AppCompatTheme_actionDropDownStyle = Resources.styleable.AppCompatTheme_actionDropDownStyle;
		public static int AppCompatTheme_actionMenuTextAppearance = Resources.styleable.AppCompatTheme_actionMenuTextAppearance;
		public static int AppCompatTheme_actionMenuTextColor = Resources.styleable.AppCompatTheme_actionMenuTextColor;
		public static int AppCompatTheme_actionModeBackground = Resources.styleable.AppCompatTheme_actionModeBackground;
		public static int AppCompatTheme_actionModeCloseButtonStyle = Resources.styleable.AppCompatTheme_actionModeCloseButtonStyle;
		public static int AppCompatTheme_actionModeCloseDrawable = Resources.styleable.AppCompatTheme_actionModeCloseDrawable;
		public static int AppCompatTheme_actionModeCopyDrawable = Resources.styleable.AppCompatTheme_actionModeCopyDrawable;
		public static int AppCompatTheme_actionModeCutDrawable = Resources.styleable.AppCompatTheme_actionModeCutDrawable;
		public static int AppCompatTheme_actionModeFindDrawable = Resources.styleable.AppCompatTheme_actionModeFindDrawable;
		public static int AppCompatTheme_actionModePasteDrawable = Resources.styleable.AppCompatTheme_actionModePasteDrawable;
		public static int AppCompatTheme_actionModePopupWindowStyle = Resources.styleable.AppCompatTheme_actionModePopupWindowStyle;
		public static int AppCompatTheme_actionModeSelectAllDrawable = Resources.styleable.AppCompatTheme_actionModeSelectAllDrawable;
		public static int AppCompatTheme_actionModeShareDrawable = Resources.styleable.AppCompatTheme_actionModeShareDrawable;
		public static int AppCompatTheme_actionModeSplitBackground = Resources.styleable.AppCompatTheme_actionModeSplitBackground;
		public static int AppCompatTheme_actionModeStyle = Resources.styleable.AppCompatTheme_actionModeStyle;
		public static int AppCompatTheme_actionModeWebSearchDrawable = Resources.styleable.AppCompatTheme_actionModeWebSearchDrawable;
		public static int AppCompatTheme_actionOverflowButtonStyle = Resources.styleable.AppCompatTheme_actionOverflowButtonStyle;
		public static int AppCompatTheme_actionOverflowMenuStyle = Resources.styleable.AppCompatTheme_actionOverflowMenuStyle;
		public static int AppCompatTheme_activityChooserViewStyle = Resources.styleable.AppCompatTheme_activityChooserViewStyle;
		public static int AppCompatTheme_alertDialogButtonGroupStyle = Resources.styleable.AppCompatTheme_alertDialogButtonGroupStyle;
		public static int AppCompatTheme_alertDialogCenterButtons = Resources.styleable.AppCompatTheme_alertDialogCenterButtons;
		public static int AppCompatTheme_alertDialogStyle = Resources.styleable.AppCompatTheme_alertDialogStyle;
		public static int AppCompatTheme_alertDialogTheme = Resources.styleable.AppCompatTheme_alertDialogTheme;
		public static int AppCompatTheme_android_windowAnimationStyle = Resources.styleable.AppCompatTheme_android_windowAnimationStyle;
		public static int AppCompatTheme_android_windowIsFloating = Resources.styleable.AppCompatTheme_android_windowIsFloating;
		public static int AppCompatTheme_autoCompleteTextViewStyle = Resources.styleable.AppCompatTheme_autoCompleteTextViewStyle;
		public static int AppCompatTheme_borderlessButtonStyle = Resources.styleable.AppCompatTheme_borderlessButtonStyle;
		public static int AppCompatTheme_buttonBarButtonStyle = Resources.styleable.AppCompatTheme_buttonBarButtonStyle;
		public static int AppCompatTheme_buttonBarNegativeButtonStyle = Resources.styleable.AppCompatTheme_buttonBarNegativeButtonStyle;
		public static int AppCompatTheme_buttonBarNeutralButtonStyle = Resources.styleable.AppCompatTheme_buttonBarNeutralButtonStyle;
		public static int AppCompatTheme_buttonBarPositiveButtonStyle = Resources.styleable.AppCompatTheme_buttonBarPositiveButtonStyle;
		public static int AppCompatTheme_buttonBarStyle = Resources.styleable.AppCompatTheme_buttonBarStyle;
		public static int AppCompatTheme_buttonStyle = Resources.styleable.AppCompatTheme_buttonStyle;
		public static int AppCompatTheme_buttonStyleSmall = Resources.styleable.AppCompatTheme_buttonStyleSmall;
		public static int AppCompatTheme_checkboxStyle = Resources.styleable.AppCompatTheme_checkboxStyle;
		public static int AppCompatTheme_checkedTextViewStyle = Resources.styleable.AppCompatTheme_checkedTextViewStyle;
		public static int AppCompatTheme_colorAccent = Resources.styleable.AppCompatTheme_colorAccent;
		public static int AppCompatTheme_colorButtonNormal = Resources.styleable.AppCompatTheme_colorButtonNormal;
		public static int AppCompatTheme_colorControlActivated = Resources.styleable.AppCompatTheme_colorControlActivated;
		public static int AppCompatTheme_colorControlHighlight = Resources.styleable.AppCompatTheme_colorControlHighlight;
		public static int AppCompatTheme_colorControlNormal = Resources.styleable.AppCompatTheme_colorControlNormal;
		public static int AppCompatTheme_colorPrimary = Resources.styleable.AppCompatTheme_colorPrimary;
		public static int AppCompatTheme_colorPrimaryDark = Resources.styleable.AppCompatTheme_colorPrimaryDark;
		public static int AppCompatTheme_colorSwitchThumbNormal = Resources.styleable.AppCompatTheme_colorSwitchThumbNormal;
		public static int AppCompatTheme_controlBackground = Resources.styleable.AppCompatTheme_controlBackground;
		public static int AppCompatTheme_dialogPreferredPadding = Resources.styleable.AppCompatTheme_dialogPreferredPadding;
		public static int AppCompatTheme_dialogTheme = Resources.styleable.AppCompatTheme_dialogTheme;
		public static int AppCompatTheme_dividerHorizontal = Resources.styleable.AppCompatTheme_dividerHorizontal;
		public static int AppCompatTheme_dividerVertical = Resources.styleable.AppCompatTheme_dividerVertical;
		public static int AppCompatTheme_dropDownListViewStyle = Resources.styleable.AppCompatTheme_dropDownListViewStyle;
		public static int AppCompatTheme_dropdownListPreferredItemHeight = Resources.styleable.AppCompatTheme_dropdownListPreferredItemHeight;
		public static int AppCompatTheme_editTextBackground = Resources.styleable.AppCompatTheme_editTextBackground;
		public static int AppCompatTheme_editTextColor = Resources.styleable.AppCompatTheme_editTextColor;
		public static int AppCompatTheme_editTextStyle = Resources.styleable.AppCompatTheme_editTextStyle;
		public static int AppCompatTheme_homeAsUpIndicator = Resources.styleable.AppCompatTheme_homeAsUpIndicator;
		public static int AppCompatTheme_imageButtonStyle = Resources.styleable.AppCompatTheme_imageButtonStyle;
		public static int AppCompatTheme_listChoiceBackgroundIndicator = Resources.styleable.AppCompatTheme_listChoiceBackgroundIndicator;
		public static int AppCompatTheme_listDividerAlertDialog = Resources.styleable.AppCompatTheme_listDividerAlertDialog;
		public static int AppCompatTheme_listPopupWindowStyle = Resources.styleable.AppCompatTheme_listPopupWindowStyle;
		public static int AppCompatTheme_listPreferredItemHeight = Resources.styleable.AppCompatTheme_listPreferredItemHeight;
		public static int AppCompatTheme_listPreferredItemHeightLarge = Resources.styleable.AppCompatTheme_listPreferredItemHeightLarge;
		public static int AppCompatTheme_listPreferredItemHeightSmall = Resources.styleable.AppCompatTheme_listPreferredItemHeightSmall;
		public static int AppCompatTheme_listPreferredItemPaddingLeft = Resources.styleable.AppCompatTheme_listPreferredItemPaddingLeft;
		public static int AppCompatTheme_listPreferredItemPaddingRight = Resources.styleable.AppCompatTheme_listPreferredItemPaddingRight;
		public static int AppCompatTheme_panelBackground = Resources.styleable.AppCompatTheme_panelBackground;
		public static int AppCompatTheme_panelMenuListTheme = Resources.styleable.AppCompatTheme_panelMenuListTheme;
		public static int AppCompatTheme_panelMenuListWidth = Resources.styleable.AppCompatTheme_panelMenuListWidth;
		public static int AppCompatTheme_popupMenuStyle = Resources.styleable.AppCompatTheme_popupMenuStyle;
		public static int AppCompatTheme_popupWindowStyle = Resources.styleable.AppCompatTheme_popupWindowStyle;
		public static int AppCompatTheme_radioButtonStyle = Resources.styleable.AppCompatTheme_radioButtonStyle;
		public static int AppCompatTheme_ratingBarStyle = Resources.styleable.AppCompatTheme_ratingBarStyle;
		public static int AppCompatTheme_ratingBarStyleIndicator = Resources.styleable.AppCompatTheme_ratingBarStyleIndicator;
		public static int AppCompatTheme_ratingBarStyleSmall = Resources.styleable.AppCompatTheme_ratingBarStyleSmall;
		public static int AppCompatTheme_searchViewStyle = Resources.styleable.AppCompatTheme_searchViewStyle;
		public static int AppCompatTheme_seekBarStyle = Resources.styleable.AppCompatTheme_seekBarStyle;
		public static int AppCompatTheme_selectableItemBackground = Resources.styleable.AppCompatTheme_selectableItemBackground;
		public static int AppCompatTheme_selectableItemBackgroundBorderless = Resources.styleable.AppCompatTheme_selectableItemBackgroundBorderless;
		public static int AppCompatTheme_spinnerDropDownItemStyle = Resources.styleable.AppCompatTheme_spinnerDropDownItemStyle;
		public static int AppCompatTheme_spinnerStyle = Resources.styleable.AppCompatTheme_spinnerStyle;
		public static int AppCompatTheme_switchStyle = Resources.styleable.AppCompatTheme_switchStyle;
		public static int AppCompatTheme_textAppearanceLargePopupMenu = Resources.styleable.AppCompatTheme_textAppearanceLargePopupMenu;
		public static int AppCompatTheme_textAppearanceListItem = Resources.styleable.AppCompatTheme_textAppearanceListItem;
		public static int AppCompatTheme_textAppearanceListItemSmall = Resources.styleable.AppCompatTheme_textAppearanceListItemSmall;
		public static int AppCompatTheme_textAppearanceSearchResultSubtitle = Resources.styleable.AppCompatTheme_textAppearanceSearchResultSubtitle;
		public static int AppCompatTheme_textAppearanceSearchResultTitle = Resources.styleable.AppCompatTheme_textAppearanceSearchResultTitle;
		public static int AppCompatTheme_textAppearanceSmallPopupMenu = Resources.styleable.AppCompatTheme_textAppearanceSmallPopupMenu;
		public static int AppCompatTheme_textColorAlertDialogListItem = Resources.styleable.AppCompatTheme_textColorAlertDialogListItem;
		public static int AppCompatTheme_textColorSearchUrl = Resources.styleable.AppCompatTheme_textColorSearchUrl;
		public static int AppCompatTheme_toolbarNavigationButtonStyle = Resources.styleable.AppCompatTheme_toolbarNavigationButtonStyle;
		public static int AppCompatTheme_toolbarStyle = Resources.styleable.AppCompatTheme_toolbarStyle;
		public static int AppCompatTheme_windowActionBar = Resources.styleable.AppCompatTheme_windowActionBar;
		public static int AppCompatTheme_windowActionBarOverlay = Resources.styleable.AppCompatTheme_windowActionBarOverlay;
		public static int AppCompatTheme_windowActionModeOverlay = Resources.styleable.AppCompatTheme_windowActionModeOverlay;
		public static int AppCompatTheme_windowFixedHeightMajor = Resources.styleable.AppCompatTheme_windowFixedHeightMajor;
		public static int AppCompatTheme_windowFixedHeightMinor = Resources.styleable.AppCompatTheme_windowFixedHeightMinor;
		public static int AppCompatTheme_windowFixedWidthMajor = Resources.styleable.AppCompatTheme_windowFixedWidthMajor;
		public static int AppCompatTheme_windowFixedWidthMinor = Resources.styleable.AppCompatTheme_windowFixedWidthMinor;
		public static int AppCompatTheme_windowMinWidthMajor = Resources.styleable.AppCompatTheme_windowMinWidthMajor;
		public static int AppCompatTheme_windowMinWidthMinor = Resources.styleable.AppCompatTheme_windowMinWidthMinor;
		public static int AppCompatTheme_windowNoTitle = Resources.styleable.AppCompatTheme_windowNoTitle;

		public static int[] ButtonBarLayout = Resources.styleable.ButtonBarLayout;

		public static int ButtonBarLayout_allowStacking = Resources.styleable.ButtonBarLayout_allowStacking;

		public static int[] CompoundButton = Resources.styleable.CompoundButton;

		public static int CompoundButton_android_button = Resources.styleable.CompoundButton_android_button;
		public static int CompoundButton_buttonTint = Resources.styleable.CompoundButton_buttonTint;
		public static int CompoundButton_buttonTintMode = Resources.styleable.CompoundButton_buttonTintMode;

		public static int[] DrawerArrowToggle = Resources.styleable.DrawerArrowToggle;

		public static int DrawerArrowToggle_arrowHeadLength = Resources.styleable.DrawerArrowToggle_arrowHeadLength;
		public static int DrawerArrowToggle_arrowShaftLength = Resources.styleable.DrawerArrowToggle_arrowShaftLength;
		public static int DrawerArrowToggle_barLength = Resources.styleable.DrawerArrowToggle_barLength;
		public static int DrawerArrowToggle_color = Resources.styleable.DrawerArrowToggle_color;
		public static int DrawerArrowToggle_drawableSize = Resources.styleable.DrawerArrowToggle_drawableSize;
		public static int DrawerArrowToggle_gapBetweenBars = Resources.styleable.DrawerArrowToggle_gapBetweenBars;
		public static int DrawerArrowToggle_spinBars = Resources.styleable.DrawerArrowToggle_spinBars;
		public static int DrawerArrowToggle_thickness = Resources.styleable.DrawerArrowToggle_thickness;

		public static int[] LinearLayoutCompat = Resources.styleable.LinearLayoutCompat;

		public static int LinearLayoutCompat_android_baselineAligned = Resources.styleable.LinearLayoutCompat_android_baselineAligned;
		public static int LinearLayoutCompat_android_baselineAlignedChildIndex = Resources.styleable.LinearLayoutCompat_android_baselineAlignedChildIndex;
		public static int LinearLayoutCompat_android_gravity = Resources.styleable.LinearLayoutCompat_android_gravity;
		public static int LinearLayoutCompat_android_orientation = Resources.styleable.LinearLayoutCompat_android_orientation;
		public static int LinearLayoutCompat_android_weightSum = Resources.styleable.LinearLayoutCompat_android_weightSum;
		public static int LinearLayoutCompat_divider = Resources.styleable.LinearLayoutCompat_divider;
		public static int LinearLayoutCompat_dividerPadding = Resources.styleable.LinearLayoutCompat_dividerPadding;
		public static int LinearLayoutCompat_measureWithLargestChild = Resources.styleable.LinearLayoutCompat_measureWithLargestChild;
		public static int LinearLayoutCompat_showDividers = Resources.styleable.LinearLayoutCompat_showDividers;

		public static int[] LinearLayoutCompat_Layout = Resources.styleable.LinearLayoutCompat_Layout;

		public static int LinearLayoutCompat_Layout_android_layout_gravity = Resources.styleable.LinearLayoutCompat_Layout_android_layout_gravity;
		public static int LinearLayoutCompat_Layout_android_layout_height = Resources.styleable.LinearLayoutCompat_Layout_android_layout_height;
		public static int LinearLayoutCompat_Layout_android_layout_weight = Resources.styleable.LinearLayoutCompat_Layout_android_layout_weight;
		public static int LinearLayoutCompat_Layout_android_layout_width = Resources.styleable.LinearLayoutCompat_Layout_android_layout_width;

		public static int[] ListPopupWindow = Resources.styleable.ListPopupWindow;

		public static int ListPopupWindow_android_dropDownHorizontalOffset = Resources.styleable.ListPopupWindow_android_dropDownHorizontalOffset;
		public static int ListPopupWindow_android_dropDownVerticalOffset = Resources.styleable.ListPopupWindow_android_dropDownVerticalOffset;

		public static int[] MenuGroup = Resources.styleable.MenuGroup;

		public static int MenuGroup_android_checkableBehavior = Resources.styleable.MenuGroup_android_checkableBehavior;
		public static int MenuGroup_android_enabled = Resources.styleable.MenuGroup_android_enabled;
		public static int MenuGroup_android_id = Resources.styleable.MenuGroup_android_id;
		public static int MenuGroup_android_menuCategory = Resources.styleable.MenuGroup_android_menuCategory;
		public static int MenuGroup_android_orderInCategory = Resources.styleable.MenuGroup_android_orderInCategory;
		public static int MenuGroup_android_visible = Resources.styleable.MenuGroup_android_visible;

		public static int[] MenuItem = Resources.styleable.MenuItem;

		public static int MenuItem_actionLayout = Resources.styleable.MenuItem_actionLayout;
		public static int MenuItem_actionProviderClass = Resources.styleable.MenuItem_actionProviderClass;
		public static int MenuItem_actionViewClass = Resources.styleable.MenuItem_actionViewClass;
		public static int MenuItem_android_alphabeticShortcut = Resources.styleable.MenuItem_android_alphabeticShortcut;
		public static int MenuItem_android_checkable = Resources.styleable.MenuItem_android_checkable;
		public static int MenuItem_android_checked = Resources.styleable.MenuItem_android_checked;
		public static int MenuItem_android_enabled = Resources.styleable.MenuItem_android_enabled;
		public static int MenuItem_android_icon = Resources.styleable.MenuItem_android_icon;
		public static int MenuItem_android_id = Resources.styleable.MenuItem_android_id;
		public static int MenuItem_android_menuCategory = Resources.styleable.MenuItem_android_menuCategory;
		public static int MenuItem_android_numericShortcut = Resources.styleable.MenuItem_android_numericShortcut;
		public static int MenuItem_android_onClick = Resources.styleable.MenuItem_android_onClick;
		public static int MenuItem_android_orderInCategory = Resources.styleable.MenuItem_android_orderInCategory;
		public static int MenuItem_android_title = Resources.styleable.MenuItem_android_title;
		public static int MenuItem_android_titleCondensed = Resources.styleable.MenuItem_android_titleCondensed;
		public static int MenuItem_android_visible = Resources.styleable.MenuItem_android_visible;
		public static int MenuItem_showAsAction = Resources.styleable.MenuItem_showAsAction;

		public static int[] MenuView = Resources.styleable.MenuView;

		public static int MenuView_android_headerBackground = Resources.styleable.MenuView_android_headerBackground;
		public static int MenuView_android_horizontalDivider = Resources.styleable.MenuView_android_horizontalDivider;
		public static int MenuView_android_itemBackground = Resources.styleable.MenuView_android_itemBackground;
		public static int MenuView_android_itemIconDisabledAlpha = Resources.styleable.MenuView_android_itemIconDisabledAlpha;
		public static int MenuView_android_itemTextAppearance = Resources.styleable.MenuView_android_itemTextAppearance;
		public static int MenuView_android_verticalDivider = Resources.styleable.MenuView_android_verticalDivider;
		public static int MenuView_android_windowAnimationStyle = Resources.styleable.MenuView_android_windowAnimationStyle;
		public static int MenuView_preserveIconSpacing = Resources.styleable.MenuView_preserveIconSpacing;

		public static int[] PopupWindow = Resources.styleable.PopupWindow;

		public static int PopupWindow_android_popupBackground = Resources.styleable.PopupWindow_android_popupBackground;
		public static int PopupWindow_overlapAnchor = Resources.styleable.PopupWindow_overlapAnchor;

		public static int[] PopupWindowBackgroundState = Resources.styleable.PopupWindowBackgroundState;

		public static int PopupWindowBackgroundState_state_above_anchor = Resources.styleable.PopupWindowBackgroundState_state_above_anchor;

		public static int[] SearchView = Resources.styleable.SearchView;

		public static int SearchView_android_focusable = Resources.styleable.SearchView_android_focusable;
		public static int SearchView_android_imeOptions = Resources.styleable.SearchView_android_imeOptions;
		public static int SearchView_android_inputType = Resources.styleable.SearchView_android_inputType;
		public static int SearchView_android_maxWidth = Resources.styleable.SearchView_android_maxWidth;
		public static int SearchView_closeIcon = Resources.styleable.SearchView_closeIcon;
		public static int SearchView_commitIcon = Resources.styleable.SearchView_commitIcon;
		public static int SearchView_defaultQueryHint = Resources.styleable.SearchView_defaultQueryHint;
		public static int SearchView_goIcon = Resources.styleable.SearchView_goIcon;
		public static int SearchView_iconifiedByDefault = Resources.styleable.SearchView_iconifiedByDefault;
		public static int SearchView_layout = Resources.styleable.SearchView_layout;
		public static int SearchView_queryBackground = Resources.styleable.SearchView_queryBackground;
		public static int SearchView_queryHint = Resources.styleable.SearchView_queryHint;
		public static int SearchView_searchHintIcon = Resources.styleable.SearchView_searchHintIcon;
		public static int SearchView_searchIcon = Resources.styleable.SearchView_searchIcon;
		public static int SearchView_submitBackground = Resources.styleable.SearchView_submitBackground;
		public static int SearchView_suggestionRowLayout = Resources.styleable.SearchView_suggestionRowLayout;
		public static int SearchView_voiceIcon = Resources.styleable.SearchView_voiceIcon;

		public static int[] Spinner = Resources.styleable.Spinner;

		public static int Spinner_android_dropDownWidth = Resources.styleable.Spinner_android_dropDownWidth;
		public static int Spinner_android_entries = Resources.styleable.Spinner_android_entries;
		public static int Spinner_android_popupBackground = Resources.styleable.Spinner_android_popupBackground;
		public static int Spinner_android_prompt = Resources.styleable.Spinner_android_prompt;
		public static int Spinner_popupTheme = Resources.styleable.Spinner_popupTheme;

		public static int[] SwitchCompat = Resources.styleable.SwitchCompat;

		public static int SwitchCompat_android_textOff = Resources.styleable.SwitchCompat_android_textOff;
		public static int SwitchCompat_android_textOn = Resources.styleable.SwitchCompat_android_textOn;
		public static int SwitchCompat_android_thumb = Resources.styleable.SwitchCompat_android_thumb;
		public static int SwitchCompat_showText = Resources.styleable.SwitchCompat_showText;
		public static int SwitchCompat_splitTrack = Resources.styleable.SwitchCompat_splitTrack;
		public static int SwitchCompat_switchMinWidth = Resources.styleable.SwitchCompat_switchMinWidth;
		public static int SwitchCompat_switchPadding = Resources.styleable.SwitchCompat_switchPadding;
		public static int SwitchCompat_switchTextAppearance = Resources.styleable.SwitchCompat_switchTextAppearance;
		public static int SwitchCompat_thumbTextPadding = Resources.styleable.SwitchCompat_thumbTextPadding;
		public static int SwitchCompat_track = Resources.styleable.SwitchCompat_track;

		public static int[] TextAppearance = Resources.styleable.TextAppearance;

		public static int TextAppearance_android_shadowColor = Resources.styleable.TextAppearance_android_shadowColor;
		public static int TextAppearance_android_shadowDx = Resources.styleable.TextAppearance_android_shadowDx;
		public static int TextAppearance_android_shadowDy = Resources.styleable.TextAppearance_android_shadowDy;
		public static int TextAppearance_android_shadowRadius = Resources.styleable.TextAppearance_android_shadowRadius;
		public static int TextAppearance_android_textColor = Resources.styleable.TextAppearance_android_textColor;
		public static int TextAppearance_android_textSize = Resources.styleable.TextAppearance_android_textSize;
		public static int TextAppearance_android_textStyle = Resources.styleable.TextAppearance_android_textStyle;
		public static int TextAppearance_android_typeface = Resources.styleable.TextAppearance_android_typeface;
		public static int TextAppearance_textAllCaps = Resources.styleable.TextAppearance_textAllCaps;

		public static int[] Toolbar = Resources.styleable.Toolbar;

		public static int Toolbar_android_gravity = Resources.styleable.Toolbar_android_gravity;
		public static int Toolbar_android_minHeight = Resources.styleable.Toolbar_android_minHeight;
		public static int Toolbar_collapseContentDescription = Resources.styleable.Toolbar_collapseContentDescription;
		public static int Toolbar_collapseIcon = Resources.styleable.Toolbar_collapseIcon;
		public static int Toolbar_contentInsetEnd = Resources.styleable.Toolbar_contentInsetEnd;
		public static int Toolbar_contentInsetLeft = Resources.styleable.Toolbar_contentInsetLeft;
		public static int Toolbar_contentInsetRight = Resources.styleable.Toolbar_contentInsetRight;
		public static int Toolbar_contentInsetStart = Resources.styleable.Toolbar_contentInsetStart;
		public static int Toolbar_logo = Resources.styleable.Toolbar_logo;
		public static int Toolbar_logoDescription = Resources.styleable.Toolbar_logoDescription;
		public static int Toolbar_maxButtonHeight = Resources.styleable.Toolbar_maxButtonHeight;
		public static int Toolbar_navigationContentDescription = Resources.styleable.Toolbar_navigationContentDescription;
		public static int Toolbar_navigationIcon = Resources.styleable.Toolbar_navigationIcon;
		public static int Toolbar_popupTheme = Resources.styleable.Toolbar_popupTheme;
		public static int Toolbar_subtitle = Resources.styleable.Toolbar_subtitle;
		public static int Toolbar_subtitleTextAppearance = Resources.styleable.Toolbar_subtitleTextAppearance;
		public static int Toolbar_subtitleTextColor = Resources.styleable.Toolbar_subtitleTextColor;
		public static int Toolbar_title = Resources.styleable.Toolbar_title;
		public static int Toolbar_titleMarginBottom = Resources.styleable.Toolbar_titleMarginBottom;
		public static int Toolbar_titleMarginEnd = Resources.styleable.Toolbar_titleMarginEnd;
		public static int Toolbar_titleMarginStart = Resources.styleable.Toolbar_titleMarginStart;
		public static int Toolbar_titleMarginTop = Resources.styleable.Toolbar_titleMarginTop;
		public static int Toolbar_titleMargins = Resources.styleable.Toolbar_titleMargins;
		public static int Toolbar_titleTextAppearance = Resources.styleable.Toolbar_titleTextAppearance;
		public static int Toolbar_titleTextColor = Resources.styleable.Toolbar_titleTextColor;

		public static int[] View = Resources.styleable.View;

		public static int View_android_focusable = Resources.styleable.View_android_focusable;
		public static int View_android_theme = Resources.styleable.View_android_theme;
		public static int View_paddingEnd = Resources.styleable.View_paddingEnd;
		public static int View_paddingStart = Resources.styleable.View_paddingStart;
		public static int View_theme = Resources.styleable.View_theme;

		public static int[] ViewBackgroundHelper = Resources.styleable.ViewBackgroundHelper;

		public static int ViewBackgroundHelper_android_background = Resources.styleable.ViewBackgroundHelper_android_background;
		public static int ViewBackgroundHelper_backgroundTint = Resources.styleable.ViewBackgroundHelper_backgroundTint;
		public static int ViewBackgroundHelper_backgroundTintMode = Resources.styleable.ViewBackgroundHelper_backgroundTintMode;

		public static int[] ViewStubCompat = Resources.styleable.ViewStubCompat;

		public static int ViewStubCompat_android_id = Resources.styleable.ViewStubCompat_android_id;
		public static int ViewStubCompat_android_inflatedId = Resources.styleable.ViewStubCompat_android_inflatedId;
		public static int ViewStubCompat_android_layout = Resources.styleable.ViewStubCompat_android_layout;
	}
	
	public static final class style {
		public static int AlertDialog_AppCompat = Resources.style.AlertDialog_AppCompat;
		public static int AlertDialog_AppCompat_Light = Resources.style.AlertDialog_AppCompat_Light;
		public static int Animation_AppCompat_Dialog = Resources.style.Animation_AppCompat_Dialog;
		public static int Animation_AppCompat_DropDownUp = Resources.style.Animation_AppCompat_DropDownUp;
		public static int Base_AlertDialog_AppCompat = Resources.style.Base_AlertDialog_AppCompat;
		public static int Base_AlertDialog_AppCompat_Light = Resources.style.Base_AlertDialog_AppCompat_Light;
		public static int Base_Animation_AppCompat_Dialog = Resources.style.Base_Animation_AppCompat_Dialog;
		public static int Base_Animation_AppCompat_DropDownUp = Resources.style.Base_Animation_AppCompat_DropDownUp;
		public static int Base_DialogWindowTitle_AppCompat = Resources.style.Base_DialogWindowTitle_AppCompat;
		public static int Base_DialogWindowTitleBackground_AppCompat = Resources.style.Base_DialogWindowTitleBackground_AppCompat;
		public static int Base_TextAppearance_AppCompat = Resources.style.Base_TextAppearance_AppCompat;
		public static int Base_TextAppearance_AppCompat_Body1 = Resources.style.Base_TextAppearance_AppCompat_Body1;
		public static int Base_TextAppearance_AppCompat_Body2 = Resources.style.Base_TextAppearance_AppCompat_Body2;
		public static int Base_TextAppearance_AppCompat_Button = Resources.style.Base_TextAppearance_AppCompat_Button;
		public static int Base_TextAppearance_AppCompat_Caption = Resources.style.Base_TextAppearance_AppCompat_Caption;
		public static int Base_TextAppearance_AppCompat_Display1 = Resources.style.Base_TextAppearance_AppCompat_Display1;
		public static int Base_TextAppearance_AppCompat_Display2 = Resources.style.Base_TextAppearance_AppCompat_Display2;
		public static int Base_TextAppearance_AppCompat_Display3 = Resources.style.Base_TextAppearance_AppCompat_Display3;
		public static int Base_TextAppearance_AppCompat_Display4 = Resources.style.Base_TextAppearance_AppCompat_Display4;
		public static int Base_TextAppearance_AppCompat_Headline = Resources.style.Base_TextAppearance_AppCompat_Headline;
		public static int Base_TextAppearance_AppCompat_Inverse = Resources.style.Base_TextAppearance_AppCompat_Inverse;
		public static int Base_TextAppearance_AppCompat_Large = Resources.style.Base_TextAppearance_AppCompat_Large;
		public static int Base_TextAppearance_AppCompat_Large_Inverse = Resources.style.Base_TextAppearance_AppCompat_Large_Inverse;
		public static int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = Resources.style.Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large;
		public static int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = Resources.style.Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small;
		public static int Base_TextAppearance_AppCompat_Medium = Resources.style.Base_TextAppearance_AppCompat_Medium;
		public static int Base_TextAppearance_AppCompat_Medium_Inverse = Resources.style.Base_TextAppearance_AppCompat_Medium_Inverse;
		public static int Base_TextAppearance_AppCompat_Menu = Resources.style.Base_TextAppearance_AppCompat_Menu;
		public static int Base_TextAppearance_AppCompat_SearchResult = Resources.style.Base_TextAppearance_AppCompat_SearchResult;
		public static int Base_TextAppearance_AppCompat_SearchResult_Subtitle = Resources.style.Base_TextAppearance_AppCompat_SearchResult_Subtitle;
		public static int Base_TextAppearance_AppCompat_SearchResult_Title = Resources.style.Base_TextAppearance_AppCompat_SearchResult_Title;
		public static int Base_TextAppearance_AppCompat_Small = Resources.style.Base_TextAppearance_AppCompat_Small;
		public static int Base_TextAppearance_AppCompat_Small_Inverse = Resources.style.Base_TextAppearance_AppCompat_Small_Inverse;
		public static int Base_TextAppearance_AppCompat_Subhead = Resources.style.Base_TextAppearance_AppCompat_Subhead;
		public static int Base_TextAppearance_AppCompat_Subhead_Inverse = Resources.style.Base_TextAppearance_AppCompat_Subhead_Inverse;
		public static int Base_TextAppearance_AppCompat_Title = Resources.style.Base_TextAppearance_AppCompat_Title;
		public static int Base_TextAppearance_AppCompat_Title_Inverse = Resources.style.Base_TextAppearance_AppCompat_Title_Inverse;
		public static int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = Resources.style.Base_TextAppearance_AppCompat_Widget_ActionBar_Menu;
		public static int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = Resources.style.Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle;
		public static int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = Resources.style.Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse;
		public static int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = Resources.style.Base_TextAppearance_AppCompat_Widget_ActionBar_Title;
		public static int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = Resources.style.Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse;
		public static int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = Resources.style.Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle;
		public static int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = Resources.style.Base_TextAppearance_AppCompat_Widget_ActionMode_Title;
		public static int Base_TextAppearance_AppCompat_Widget_Button = Resources.style.Base_TextAppearance_AppCompat_Widget_Button;
		public static int Base_TextAppearance_AppCompat_Widget_Button_Inverse = Resources.style.Base_TextAppearance_AppCompat_Widget_Button_Inverse;
		public static int Base_TextAppearance_AppCompat_Widget_DropDownItem = Resources.style.Base_TextAppearance_AppCompat_Widget_DropDownItem;
		public static int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = Resources.style.Base_TextAppearance_AppCompat_Widget_PopupMenu_Large;
		public static int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = Resources.style.Base_TextAppearance_AppCompat_Widget_PopupMenu_Small;
		public static int Base_TextAppearance_AppCompat_Widget_Switch = Resources.style.Base_TextAppearance_AppCompat_Widget_Switch;
		public static int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = Resources.style.Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem;
		public static int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = Resources.style.Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item;
		public static int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = Resources.style.Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle;
		public static int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = Resources.style.Base_TextAppearance_Widget_AppCompat_Toolbar_Title;
		public static int Base_Theme_AppCompat = Resources.style.Base_Theme_AppCompat;
		public static int Base_Theme_AppCompat_CompactMenu = Resources.style.Base_Theme_AppCompat_CompactMenu;
		public static int Base_Theme_AppCompat_Dialog = Resources.style.Base_Theme_AppCompat_Dialog;
		public static int Base_Theme_AppCompat_Dialog_Alert = Resources.style.Base_Theme_AppCompat_Dialog_Alert;
		public static int Base_Theme_AppCompat_Dialog_FixedSize = Resources.style.Base_Theme_AppCompat_Dialog_FixedSize;
		public static int Base_Theme_AppCompat_Dialog_MinWidth = Resources.style.Base_Theme_AppCompat_Dialog_MinWidth;
		public static int Base_Theme_AppCompat_DialogWhenLarge = Resources.style.Base_Theme_AppCompat_DialogWhenLarge;
		public static int Base_Theme_AppCompat_Light = Resources.style.Base_Theme_AppCompat_Light;
		public static int Base_Theme_AppCompat_Light_DarkActionBar = Resources.style.Base_Theme_AppCompat_Light_DarkActionBar;
		public static int Base_Theme_AppCompat_Light_Dialog = Resources.style.Base_Theme_AppCompat_Light_Dialog;
		public static int Base_Theme_AppCompat_Light_Dialog_Alert = Resources.style.Base_Theme_AppCompat_Light_Dialog_Alert;
		public static int Base_Theme_AppCompat_Light_Dialog_FixedSize = Resources.style.Base_Theme_AppCompat_Light_Dialog_FixedSize;
		public static int Base_Theme_AppCompat_Light_Dialog_MinWidth = Resources.style.Base_Theme_AppCompat_Light_Dialog_MinWidth;
		public static int Base_Theme_AppCompat_Light_DialogWhenLarge = Resources.style.Base_Theme_AppCompat_Light_DialogWhenLarge;
		public static int Base_ThemeOverlay_AppCompat = Resources.style.Base_ThemeOverlay_AppCompat;
		public static int Base_ThemeOverlay_AppCompat_ActionBar = Resources.style.Base_ThemeOverlay_AppCompat_ActionBar;
		public static int Base_ThemeOverlay_AppCompat_Dark = Resources.style.Base_ThemeOverlay_AppCompat_Dark;
		public static int Base_ThemeOverlay_AppCompat_Dark_ActionBar = Resources.style.Base_ThemeOverlay_AppCompat_Dark_ActionBar;
		public static int Base_ThemeOverlay_AppCompat_Light = Resources.style.Base_ThemeOverlay_AppCompat_Light;
		public static int Base_V11_Theme_AppCompat_Dialog = Resources.style.Base_V11_Theme_AppCompat_Dialog;
		public static int Base_V11_Theme_AppCompat_Light_Dialog = Resources.style.Base_V11_Theme_AppCompat_Light_Dialog;
		public static int Base_V12_Widget_AppCompat_AutoCompleteTextView = Resources.style.Base_V12_Widget_AppCompat_AutoCompleteTextView;
		public static int Base_V12_Widget_AppCompat_EditText = Resources.style.Base_V12_Widget_AppCompat_EditText;
		public static int Base_V21_Theme_AppCompat = Resources.style.Base_V21_Theme_AppCompat;
		public static int Base_V21_Theme_AppCompat_Dialog = Resources.style.Base_V21_Theme_AppCompat_Dialog;
		public static int Base_V21_Theme_AppCompat_Light = Resources.style.Base_V21_Theme_AppCompat_Light;
		public static int Base_V21_Theme_AppCompat_Light_Dialog = Resources.style.Base_V21_Theme_AppCompat_Light_Dialog;
		public static int Base_V22_Theme_AppCompat = Resources.style.Base_V22_Theme_AppCompat;
		public static int Base_V22_Theme_AppCompat_Light = Resources.style.Base_V22_Theme_AppCompat_Light;
		public static int Base_V23_Theme_AppCompat = Resources.style.Base_V23_Theme_AppCompat;
		public static int Base_V23_Theme_AppCompat_Light = Resources.style.Base_V23_Theme_AppCompat_Light;
		public static int Base_V7_Theme_AppCompat = Resources.style.Base_V7_Theme_AppCompat;
		public static int Base_V7_Theme_AppCompat_Dialog = Resources.style.Base_V7_Theme_AppCompat_Dialog;
		public static int Base_V7_Theme_AppCompat_Light = Resources.style.Base_V7_Theme_AppCompat_Light;
		public static int Base_V7_Theme_AppCompat_Light_Dialog = Resources.style.Base_V7_Theme_AppCompat_Light_Dialog;
		public static int Base_V7_Widget_AppCompat_AutoCompleteTextView = Resources.style.Base_V7_Widget_AppCompat_AutoCompleteTextView;
		public static int Base_V7_Widget_AppCompat_EditText = Resources.style.Base_V7_Widget_AppCompat_EditText;
		public static int Base_Widget_AppCompat_ActionBar = Resources.style.Base_Widget_AppCompat_ActionBar;
		public static int Base_Widget_AppCompat_ActionBar_Solid = Resources.style.Base_Widget_AppCompat_ActionBar_Solid;
		public static int Base_Widget_AppCompat_ActionBar_TabBar = Resources.style.Base_Widget_AppCompat_ActionBar_TabBar;
		public static int Base_Widget_AppCompat_ActionBar_TabText = Resources.style.Base_Widget_AppCompat_ActionBar_TabText;
		public static int Base_Widget_AppCompat_ActionBar_TabView = Resources.style.Base_Widget_AppCompat_ActionBar_TabView;
		public static int Base_Widget_AppCompat_ActionButton = Resources.style.Base_Widget_AppCompat_ActionButton;
		public static int Base_Widget_AppCompat_ActionButton_CloseMode = Resources.style.Base_Widget_AppCompat_ActionButton_CloseMode;
		public static int Base_Widget_AppCompat_ActionButton_Overflow = Resources.style.Base_Widget_AppCompat_ActionButton_Overflow;
		public static int Base_Widget_AppCompat_ActionMode = Resources.style.Base_Widget_AppCompat_ActionMode;
		public static int Base_Widget_AppCompat_ActivityChooserView = Resources.style.Base_Widget_AppCompat_ActivityChooserView;
		public static int Base_Widget_AppCompat_AutoCompleteTextView = Resources.style.Base_Widget_AppCompat_AutoCompleteTextView;
		public static int Base_Widget_AppCompat_Button = Resources.style.Base_Widget_AppCompat_Button;
		public static int Base_Widget_AppCompat_Button_Borderless = Resources.style.Base_Widget_AppCompat_Button_Borderless;
		public static int Base_Widget_AppCompat_Button_Borderless_Colored = Resources.style.Base_Widget_AppCompat_Button_Borderless_Colored;
		public static int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = Resources.style.Base_Widget_AppCompat_Button_ButtonBar_AlertDialog;
		public static int Base_Widget_AppCompat_Button_Colored = Resources.style.Base_Widget_AppCompat_Button_Colored;
		public static int Base_Widget_AppCompat_Button_Small = Resources.style.Base_Widget_AppCompat_Button_Small;
		public static int Base_Widget_AppCompat_ButtonBar = Resources.style.Base_Widget_AppCompat_ButtonBar;
		public static int Base_Widget_AppCompat_ButtonBar_AlertDialog = Resources.style.Base_Widget_AppCompat_ButtonBar_AlertDialog;
		public static int Base_Widget_AppCompat_CompoundButton_CheckBox = Resources.style.Base_Widget_AppCompat_CompoundButton_CheckBox;
		public static int Base_Widget_AppCompat_CompoundButton_RadioButton = Resources.style.Base_Widget_AppCompat_CompoundButton_RadioButton;
		public static int Base_Widget_AppCompat_CompoundButton_Switch = Resources.style.Base_Widget_AppCompat_CompoundButton_Switch;
		public static int Base_Widget_AppCompat_DrawerArrowToggle = Resources.style.Base_Widget_AppCompat_DrawerArrowToggle;
		public static int Base_Widget_AppCompat_DrawerArrowToggle_Common = Resources.style.Base_Widget_AppCompat_DrawerArrowToggle_Common;
		public static int Base_Widget_AppCompat_DropDownItem_Spinner = Resources.style.Base_Widget_AppCompat_DropDownItem_Spinner;
		public static int Base_Widget_AppCompat_EditText = Resources.style.Base_Widget_AppCompat_EditText;
		public static int Base_Widget_AppCompat_ImageButton = Resources.style.Base_Widget_AppCompat_ImageButton;
		public static int Base_Widget_AppCompat_Light_ActionBar = Resources.style.Base_Widget_AppCompat_Light_ActionBar;
		public static int Base_Widget_AppCompat_Light_ActionBar_Solid = Resources.style.Base_Widget_AppCompat_Light_ActionBar_Solid;
		public static int Base_Widget_AppCompat_Light_ActionBar_TabBar = Resources.style.Base_Widget_AppCompat_Light_ActionBar_TabBar;
		public static int Base_Widget_AppCompat_Light_ActionBar_TabText = Resources.style.Base_Widget_AppCompat_Light_ActionBar_TabText;
		public static int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = Resources.style.Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse;
		public static int Base_Widget_AppCompat_Light_ActionBar_TabView = Resources.style.Base_Widget_AppCompat_Light_ActionBar_TabView;
		public static int Base_Widget_AppCompat_Light_PopupMenu = Resources.style.Base_Widget_AppCompat_Light_PopupMenu;
		public static int Base_Widget_AppCompat_Light_PopupMenu_Overflow = Resources.style.Base_Widget_AppCompat_Light_PopupMenu_Overflow;
		public static int Base_Widget_AppCompat_ListPopupWindow = Resources.style.Base_Widget_AppCompat_ListPopupWindow;
		public static int Base_Widget_AppCompat_ListView = Resources.style.Base_Widget_AppCompat_ListView;
		public static int Base_Widget_AppCompat_ListView_DropDown = Resources.style.Base_Widget_AppCompat_ListView_DropDown;
		public static int Base_Widget_AppCompat_ListView_Menu = Resources.style.Base_Widget_AppCompat_ListView_Menu;
		public static int Base_Widget_AppCompat_PopupMenu = Resources.style.Base_Widget_AppCompat_PopupMenu;
		public static int Base_Widget_AppCompat_PopupMenu_Overflow = Resources.style.Base_Widget_AppCompat_PopupMenu_Overflow;
		public static int Base_Widget_AppCompat_PopupWindow = Resources.style.Base_Widget_AppCompat_PopupWindow;
		public static int Base_Widget_AppCompat_ProgressBar = Resources.style.Base_Widget_AppCompat_ProgressBar;
		public static int Base_Widget_AppCompat_ProgressBar_Horizontal = Resources.style.Base_Widget_AppCompat_ProgressBar_Horizontal;
		public static int Base_Widget_AppCompat_RatingBar = Resources.style.Base_Widget_AppCompat_RatingBar;
		public static int Base_Widget_AppCompat_RatingBar_Indicator = Resources.style.Base_Widget_AppCompat_RatingBar_Indicator;
		public static int Base_Widget_AppCompat_RatingBar_Small = Resources.style.Base_Widget_AppCompat_RatingBar_Small;
		public static int Base_Widget_AppCompat_SearchView = Resources.style.Base_Widget_AppCompat_SearchView;
		public static int Base_Widget_AppCompat_SearchView_ActionBar = Resources.style.Base_Widget_AppCompat_SearchView_ActionBar;
		public static int Base_Widget_AppCompat_SeekBar = Resources.style.Base_Widget_AppCompat_SeekBar;
		public static int Base_Widget_AppCompat_Spinner = Resources.style.Base_Widget_AppCompat_Spinner;
		public static int Base_Widget_AppCompat_Spinner_Underlined = Resources.style.Base_Widget_AppCompat_Spinner_Underlined;
		public static int Base_Widget_AppCompat_TextView_SpinnerItem = Resources.style.Base_Widget_AppCompat_TextView_SpinnerItem;
		public static int Base_Widget_AppCompat_Toolbar = Resources.style.Base_Widget_AppCompat_Toolbar;
		public static int Base_Widget_AppCompat_Toolbar_Button_Navigation = Resources.style.Base_Widget_AppCompat_Toolbar_Button_Navigation;
		public static int Platform_AppCompat = Resources.style.Platform_AppCompat;
		public static int Platform_AppCompat_Light = Resources.style.Platform_AppCompat_Light;
		public static int Platform_ThemeOverlay_AppCompat = Resources.style.Platform_ThemeOverlay_AppCompat;
		public static int Platform_ThemeOverlay_AppCompat_Dark = Resources.style.Platform_ThemeOverlay_AppCompat_Dark;
		public static int Platform_ThemeOverlay_AppCompat_Light = Resources.style.Platform_ThemeOverlay_AppCompat_Light;
		public static int Platform_V11_AppCompat = Resources.style.Platform_V11_AppCompat;
		public static int Platform_V11_AppCompat_Light = Resources.style.Platform_V11_AppCompat_Light;
		public static int Platform_V14_AppCompat = Resources.style.Platform_V14_AppCompat;
		public static int Platform_V14_AppCompat_Light = Resources.style.Platform_V14_AppCompat_Light;
		public static int Platform_Widget_AppCompat_Spinner = Resources.style.Platform_Widget_AppCompat_Spinner;
		public static int RtlOverlay_DialogWindowTitle_AppCompat = Resources.style.RtlOverlay_DialogWindowTitle_AppCompat;
		public static int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = Resources.style.RtlOverlay_Widget_AppCompat_ActionBar_TitleItem;
		public static int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = Resources.style.RtlOverlay_Widget_AppCompat_DialogTitle_Icon;
		public static int RtlOverlay_Widget_AppCompat_PopupMenuItem = Resources.style.RtlOverlay_Widget_AppCompat_PopupMenuItem;
		public static int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = Resources.style.RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup;
		public static int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = Resources.style.RtlOverlay_Widget_AppCompat_PopupMenuItem_Text;
		public static int RtlOverlay_Widget_AppCompat_Search_DropDown = Resources.style.RtlOverlay_Widget_AppCompat_Search_DropDown;
		public static int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = Resources.style.RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1;
		public static int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = Resources.style.RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2;
		public static int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = Resources.style.RtlOverlay_Widget_AppCompat_Search_DropDown_Query;
		public static int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = Resources.style.RtlOverlay_Widget_AppCompat_Search_DropDown_Text;
		public static int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = Resources.style.RtlOverlay_Widget_AppCompat_SearchView_MagIcon;
		public static int RtlUnderlay_Widget_AppCompat_ActionButton = Resources.style.RtlUnderlay_Widget_AppCompat_ActionButton;
		public static int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = Resources.style.RtlUnderlay_Widget_AppCompat_ActionButton_Overflow;
		public static int TextAppearance_AppCompat = Resources.style.TextAppearance_AppCompat;
		public static int TextAppearance_AppCompat_Body1 = Resources.style.TextAppearance_AppCompat_Body1;
		public static int TextAppearance_AppCompat_Body2 = Resources.style.TextAppearance_AppCompat_Body2;
		public static int TextAppearance_AppCompat_Button = Resources.style.TextAppearance_AppCompat_Button;
		public static int TextAppearance_AppCompat_Caption = Resources.style.TextAppearance_AppCompat_Caption;
		public static int TextAppearance_AppCompat_Display1 = Resources.style.TextAppearance_AppCompat_Display1;
		public static int TextAppearance_AppCompat_Display2 = Resources.style.TextAppearance_AppCompat_Display2;
		public static int TextAppearance_AppCompat_Display3 = Resources.style.TextAppearance_AppCompat_Display3;
		public static int TextAppearance_AppCompat_Display4 = Resources.style.TextAppearance_AppCompat_Display4;
		public static int TextAppearance_AppCompat_Headline = Resources.style.TextAppearance_AppCompat_Headline;
		public static int TextAppearance_AppCompat_Inverse = Resources.style.TextAppearance_AppCompat_Inverse;
		public static int TextAppearance_AppCompat_Large = Resources.style.TextAppearance_AppCompat_Large;
		public static int TextAppearance_AppCompat_Large_Inverse = Resources.style.TextAppearance_AppCompat_Large_Inverse;
		public static int TextAppearance_AppCompat_Light_SearchResult_Subtitle = Resources.style.TextAppearance_AppCompat_Light_SearchResult_Subtitle;
		public static int TextAppearance_AppCompat_Light_SearchResult_Title = Resources.style.TextAppearance_AppCompat_Light_SearchResult_Title;
		public static int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = Resources.style.TextAppearance_AppCompat_Light_Widget_PopupMenu_Large;
		public static int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = Resources.style.TextAppearance_AppCompat_Light_Widget_PopupMenu_Small;
		public static int TextAppearance_AppCompat_Medium = Resources.style.TextAppearance_AppCompat_Medium;
		public static int TextAppearance_AppCompat_Medium_Inverse = Resources.style.TextAppearance_AppCompat_Medium_Inverse;
		public static int TextAppearance_AppCompat_Menu = Resources.style.TextAppearance_AppCompat_Menu;
		public static int TextAppearance_AppCompat_SearchResult_Subtitle = Resources.style.TextAppearance_AppCompat_SearchResult_Subtitle;
		public static int TextAppearance_AppCompat_SearchResult_Title = Resources.style.TextAppearance_AppCompat_SearchResult_Title;
		public static int TextAppearance_AppCompat_Small = Resources.style.TextAppearance_AppCompat_Small;
		public static int TextAppearance_AppCompat_Small_Inverse = Resources.style.TextAppearance_AppCompat_Small_Inverse;
		public static int TextAppearance_AppCompat_Subhead = Resources.style.TextAppearance_AppCompat_Subhead;
		public static int TextAppearance_AppCompat_Subhead_Inverse = Resources.style.TextAppearance_AppCompat_Subhead_Inverse;
		public static int TextAppearance_AppCompat_Title = Resources.style.TextAppearance_AppCompat_Title;
		public static int TextAppearance_AppCompat_Title_Inverse = Resources.style.TextAppearance_AppCompat_Title_Inverse;
		public static int TextAppearance_AppCompat_Widget_ActionBar_Menu = Resources.style.TextAppearance_AppCompat_Widget_ActionBar_Menu;
		public static int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = Resources.style.TextAppearance_AppCompat_Widget_ActionBar_Subtitle;
		public static int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = Resources.style.TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse;
		public static int TextAppearance_AppCompat_Widget_ActionBar_Title = Resources.style.TextAppearance_AppCompat_Widget_ActionBar_Title;
		public static int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = Resources.style.TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse;
		public static int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = Resources.style.TextAppearance_AppCompat_Widget_ActionMode_Subtitle;
		public static int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = Resources.style.TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse;
		public static int TextAppearance_AppCompat_Widget_ActionMode_Title = Resources.style.TextAppearance_AppCompat_Widget_ActionMode_Title;
		public static int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = Resources.style.TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse;
		public static int TextAppearance_AppCompat_Widget_Button = Resources.style.TextAppearance_AppCompat_Widget_Button;
		public static int TextAppearance_AppCompat_Widget_Button_Inverse = Resources.style.TextAppearance_AppCompat_Widget_Button_Inverse;
		public static int TextAppearance_AppCompat_Widget_DropDownItem = Resources.style.TextAppearance_AppCompat_Widget_DropDownItem;
		public static int TextAppearance_AppCompat_Widget_PopupMenu_Large = Resources.style.TextAppearance_AppCompat_Widget_PopupMenu_Large;
		public static int TextAppearance_AppCompat_Widget_PopupMenu_Small = Resources.style.TextAppearance_AppCompat_Widget_PopupMenu_Small;
		public static int TextAppearance_AppCompat_Widget_Switch = Resources.style.TextAppearance_AppCompat_Widget_Switch;
		public static int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = Resources.style.TextAppearance_AppCompat_Widget_TextView_SpinnerItem;
		public static int TextAppearance_StatusBar_EventContent = Resources.style.TextAppearance_StatusBar_EventContent;
		public static int TextAppearance_StatusBar_EventContent_Info = Resources.style.TextAppearance_StatusBar_EventContent_Info;
		public static int TextAppearance_StatusBar_EventContent_Line2 = Resources.style.TextAppearance_StatusBar_EventContent_Line2;
		public static int TextAppearance_StatusBar_EventContent_Time = Resources.style.TextAppearance_StatusBar_EventContent_Time;
		public static int TextAppearance_StatusBar_EventContent_Title = Resources.style.TextAppearance_StatusBar_EventContent_Title;
		public static int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = Resources.style.TextAppearance_Widget_AppCompat_ExpandedMenu_Item;
		public static int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = Resources.style.TextAppearance_Widget_AppCompat_Toolbar_Subtitle;
		public static int TextAppearance_Widget_AppCompat_Toolbar_Title = Resources.style.TextAppearance_Widget_AppCompat_Toolbar_Title;
		public static int Theme_AppCompat = Resources.style.Theme_AppCompat;
		public static int Theme_AppCompat_CompactMenu = Resources.style.Theme_AppCompat_CompactMenu;
		public static int Theme_AppCompat_DayNight = Resources.style.Theme_AppCompat_DayNight;
		public static int Theme_AppCompat_DayNight_DarkActionBar = Resources.style.Theme_AppCompat_DayNight_DarkActionBar;
		public static int Theme_AppCompat_DayNight_Dialog = Resources.style.Theme_AppCompat_DayNight_Dialog;
		public static int Theme_AppCompat_DayNight_Dialog_Alert = Resources.style.Theme_AppCompat_DayNight_Dialog_Alert;
		public static int Theme_AppCompat_DayNight_Dialog_MinWidth = Resources.style.Theme_AppCompat_DayNight_Dialog_MinWidth;
		public static int Theme_AppCompat_DayNight_DialogWhenLarge = Resources.style.Theme_AppCompat_DayNight_DialogWhenLarge;
		public static int Theme_AppCompat_DayNight_NoActionBar = Resources.style.Theme_AppCompat_DayNight_NoActionBar;
		public static int Theme_AppCompat_Dialog = Resources.style.Theme_AppCompat_Dialog;
		public static int Theme_AppCompat_Dialog_Alert = Resources.style.Theme_AppCompat_Dialog_Alert;
		public static int Theme_AppCompat_Dialog_MinWidth = Resources.style.Theme_AppCompat_Dialog_MinWidth;
		public static int Theme_AppCompat_DialogWhenLarge = Resources.style.Theme_AppCompat_DialogWhenLarge;
		public static int Theme_AppCompat_Light = Resources.style.Theme_AppCompat_Light;
		public static int Theme_AppCompat_Light_DarkActionBar = Resources.style.Theme_AppCompat_Light_DarkActionBar;
		public static int Theme_AppCompat_Light_Dialog = Resources.style.Theme_AppCompat_Light_Dialog;
		public static int Theme_AppCompat_Light_Dialog_Alert = Resources.style.Theme_AppCompat_Light_Dialog_Alert;
		public static int Theme_AppCompat_Light_Dialog_MinWidth = Resources.style.Theme_AppCompat_Light_Dialog_MinWidth;
		public static int Theme_AppCompat_Light_DialogWhenLarge = Resources.style.Theme_AppCompat_Light_DialogWhenLarge;
		public static int Theme_AppCompat_Light_NoActionBar = Resources.style.Theme_AppCompat_Light_NoActionBar;
		public static int Theme_AppCompat_NoActionBar = Resources.style.Theme_AppCompat_NoActionBar;
		public static int ThemeOverlay_AppCompat = Resources.style.ThemeOverlay_AppCompat;
		public static int ThemeOverlay_AppCompat_ActionBar = Resources.style.ThemeOverlay_AppCompat_ActionBar;
		public static int ThemeOverlay_AppCompat_Dark = Resources.style.ThemeOverlay_AppCompat_Dark;
		public static int ThemeOverlay_AppCompat_Dark_ActionBar = Resources.style.ThemeOverlay_AppCompat_Dark_ActionBar;
		public static int ThemeOverlay_AppCompat_Light = Resources.style.ThemeOverlay_AppCompat_Light;
		public static int Widget_AppCompat_ActionBar = Resources.style.Widget_AppCompat_ActionBar;
		public static int Widget_AppCompat_ActionBar_Solid = Resources.style.Widget_AppCompat_ActionBar_Solid;
		public static int Widget_AppCompat_ActionBar_TabBar = Resources.style.Widget_AppCompat_ActionBar_TabBar;
		public static int Widget_AppCompat_ActionBar_TabText = Resources.style.Widget_AppCompat_ActionBar_TabText;
		public static int Widget_AppCompat_ActionBar_TabView = Resources.style.Widget_AppCompat_ActionBar_TabView;
		public static int Widget_AppCompat_ActionButton = Resources.style.Widget_AppCompat_ActionButton;
		public static int Widget_AppCompat_ActionButton_CloseMode = Resources.style.Widget_AppCompat_ActionButton_CloseMode;
		public static int Widget_AppCompat_ActionButton_Overflow = Resources.style.Widget_AppCompat_ActionButton_Overflow;
		public static int Widget_AppCompat_ActionMode = Resources.style.Widget_AppCompat_ActionMode;
		public static int Widget_AppCompat_ActivityChooserView = Resources.style.Widget_AppCompat_ActivityChooserView;
		public static int Widget_AppCompat_AutoCompleteTextView = Resources.style.Widget_AppCompat_AutoCompleteTextView;
		public static int Widget_AppCompat_Button = Resources.style.Widget_AppCompat_Button;
		public static int Widget_AppCompat_Button_Borderless = Resources.style.Widget_AppCompat_Button_Borderless;
		public static int Widget_AppCompat_Button_Borderless_Colored = Resources.style.Widget_AppCompat_Button_Borderless_Colored;
		public static int Widget_AppCompat_Button_ButtonBar_AlertDialog = Resources.style.Widget_AppCompat_Button_ButtonBar_AlertDialog;
		public static int Widget_AppCompat_Button_Colored = Resources.style.Widget_AppCompat_Button_Colored;
		public static int Widget_AppCompat_Button_Small = Resources.style.Widget_AppCompat_Button_Small;
		public static int Widget_AppCompat_ButtonBar = Resources.style.Widget_AppCompat_ButtonBar;
		public static int Widget_AppCompat_ButtonBar_AlertDialog = Resources.style.Widget_AppCompat_ButtonBar_AlertDialog;
		public static int Widget_AppCompat_CompoundButton_CheckBox = Resources.style.Widget_AppCompat_CompoundButton_CheckBox;
		public static int Widget_AppCompat_CompoundButton_RadioButton = Resources.style.Widget_AppCompat_CompoundButton_RadioButton;
		public static int Widget_AppCompat_CompoundButton_Switch = Resources.style.Widget_AppCompat_CompoundButton_Switch;
		public static int Widget_AppCompat_DrawerArrowToggle = Resources.style.Widget_AppCompat_DrawerArrowToggle;
		public static int Widget_AppCompat_DropDownItem_Spinner = Resources.style.Widget_AppCompat_DropDownItem_Spinner;
		public static int Widget_AppCompat_EditText = Resources.style.Widget_AppCompat_EditText;
		public static int Widget_AppCompat_ImageButton = Resources.style.Widget_AppCompat_ImageButton;
		public static int Widget_AppCompat_Light_ActionBar = Resources.style.Widget_AppCompat_Light_ActionBar;
		public static int Widget_AppCompat_Light_ActionBar_Solid = Resources.style.Widget_AppCompat_Light_ActionBar_Solid;
		public static int Widget_AppCompat_Light_ActionBar_Solid_Inverse = Resources.style.Widget_AppCompat_Light_ActionBar_Solid_Inverse;
		public static int Widget_AppCompat_Light_ActionBar_TabBar = Resources.style.Widget_AppCompat_Light_ActionBar_TabBar;
		public static int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = Resources.style.Widget_AppCompat_Light_ActionBar_TabBar_Inverse;
		public static int Widget_AppCompat_Light_ActionBar_TabText = Resources.style.Widget_AppCompat_Light_ActionBar_TabText;
		public static int Widget_AppCompat_Light_ActionBar_TabText_Inverse = Resources.style.Widget_AppCompat_Light_ActionBar_TabText_Inverse;
		public static int Widget_AppCompat_Light_ActionBar_TabView = Resources.style.Widget_AppCompat_Light_ActionBar_TabView;
		public static int Widget_AppCompat_Light_ActionBar_TabView_Inverse = Resources.style.Widget_AppCompat_Light_ActionBar_TabView_Inverse;
		public static int Widget_AppCompat_Light_ActionButton = Resources.style.Widget_AppCompat_Light_ActionButton;
		public static int Widget_AppCompat_Light_ActionButton_CloseMode = Resources.style.Widget_AppCompat_Light_ActionButton_CloseMode;
		public static int Widget_AppCompat_Light_ActionButton_Overflow = Resources.style.Widget_AppCompat_Light_ActionButton_Overflow;
		public static int Widget_AppCompat_Light_ActionMode_Inverse = Resources.style.Widget_AppCompat_Light_ActionMode_Inverse;
		public static int Widget_AppCompat_Light_ActivityChooserView = Resources.style.Widget_AppCompat_Light_ActivityChooserView;
		public static int Widget_AppCompat_Light_AutoCompleteTextView = Resources.style.Widget_AppCompat_Light_AutoCompleteTextView;
		public static int Widget_AppCompat_Light_DropDownItem_Spinner = Resources.style.Widget_AppCompat_Light_DropDownItem_Spinner;
		public static int Widget_AppCompat_Light_ListPopupWindow = Resources.style.Widget_AppCompat_Light_ListPopupWindow;
		public static int Widget_AppCompat_Light_ListView_DropDown = Resources.style.Widget_AppCompat_Light_ListView_DropDown;
		public static int Widget_AppCompat_Light_PopupMenu = Resources.style.Widget_AppCompat_Light_PopupMenu;
		public static int Widget_AppCompat_Light_PopupMenu_Overflow = Resources.style.Widget_AppCompat_Light_PopupMenu_Overflow;
		public static int Widget_AppCompat_Light_SearchView = Resources.style.Widget_AppCompat_Light_SearchView;
		public static int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = Resources.style.Widget_AppCompat_Light_Spinner_DropDown_ActionBar;
		public static int Widget_AppCompat_ListPopupWindow = Resources.style.Widget_AppCompat_ListPopupWindow;
		public static int Widget_AppCompat_ListView = Resources.style.Widget_AppCompat_ListView;
		public static int Widget_AppCompat_ListView_DropDown = Resources.style.Widget_AppCompat_ListView_DropDown;
		public static int Widget_AppCompat_ListView_Menu = Resources.style.Widget_AppCompat_ListView_Menu;
		public static int Widget_AppCompat_PopupMenu = Resources.style.Widget_AppCompat_PopupMenu;
		public static int Widget_AppCompat_PopupMenu_Overflow = Resources.style.Widget_AppCompat_PopupMenu_Overflow;
		public static int Widget_AppCompat_PopupWindow = Resources.style.Widget_AppCompat_PopupWindow;
		public static int Widget_AppCompat_ProgressBar = Resources.style.Widget_AppCompat_ProgressBar;
		public static int Widget_AppCompat_ProgressBar_Horizontal = Resources.style.Widget_AppCompat_ProgressBar_Horizontal;
		public static int Widget_AppCompat_RatingBar = Resources.style.Widget_AppCompat_RatingBar;
		public static int Widget_AppCompat_RatingBar_Indicator = Resources.style.Widget_AppCompat_RatingBar_Indicator;
		public static int Widget_AppCompat_RatingBar_Small = Resources.style.Widget_AppCompat_RatingBar_Small;
		public static int Widget_AppCompat_SearchView = Resources.style.Widget_AppCompat_SearchView;
		public static int Widget_AppCompat_SearchView_ActionBar = Resources.style.Widget_AppCompat_SearchView_ActionBar;
		public static int Widget_AppCompat_SeekBar = Resources.style.Widget_AppCompat_SeekBar;
		public static int Widget_AppCompat_Spinner = Resources.style.Widget_AppCompat_Spinner;
		public static int Widget_AppCompat_Spinner_DropDown = Resources.style.Widget_AppCompat_Spinner_DropDown;
		public static int Widget_AppCompat_Spinner_DropDown_ActionBar = Resources.style.Widget_AppCompat_Spinner_DropDown_ActionBar;
		public static int Widget_AppCompat_Spinner_Underlined = Resources.style.Widget_AppCompat_Spinner_Underlined;
		public static int Widget_AppCompat_TextView_SpinnerItem = Resources.style.Widget_AppCompat_TextView_SpinnerItem;
		public static int Widget_AppCompat_Toolbar = Resources.style.Widget_AppCompat_Toolbar;
		public static int Widget_AppCompat_Toolbar_Button_Navigation = Resources.style.Widget_AppCompat_Toolbar_Button_Navigation;
	}

	public static final class string {
		public static int abc_action_bar_home_description = Resources.string.abc_action_bar_home_description;

		public static int abc_action_bar_home_description_format = Resources.string.abc_action_bar_home_description_format;

		public static int abc_action_bar_home_subtitle_description_format = Resources.string.abc_action_bar_home_subtitle_description_format;

		public static int abc_action_bar_up_description = Resources.string.abc_action_bar_up_description;

		public static int abc_action_menu_overflow_description = Resources.string.abc_action_menu_overflow_description;

		public static int abc_action_mode_done = Resources.string.abc_action_mode_done;

		public static int abc_activity_chooser_view_see_all = Resources.string.abc_activity_chooser_view_see_all;

		public static int abc_activitychooserview_choose_application = Resources.string.abc_activitychooserview_choose_application;

		public static int abc_capital_off = Resources.string.abc_capital_off;

		public static int abc_capital_on = Resources.string.abc_capital_on;

		public static int abc_search_hint = Resources.string.abc_search_hint;

		public static int abc_searchview_description_clear = Resources.string.abc_searchview_description_clear;

		public static int abc_searchview_description_query = Resources.string.abc_searchview_description_query;

		public static int abc_searchview_description_search = Resources.string.abc_searchview_description_search;

		public static int abc_searchview_description_submit = Resources.string.abc_searchview_description_submit;

		public static int abc_searchview_description_voice = Resources.string.abc_searchview_description_voice;

		public static int abc_shareactionprovider_share_with = Resources.string.abc_shareactionprovider_share_with;

		public static int abc_shareactionprovider_share_with_application = Resources.string.abc_shareactionprovider_share_with_application;

		public static int abc_toolbar_collapse_description = Resources.string.abc_toolbar_collapse_description;

		public static int app_name_hst = Resources.string.app_name_hst;

		public static int close = Resources.string.close;

		public static int disconnect_device = Resources.string.disconnect_device;

		public static int media_sharing = Resources.string.media_sharing;
		
		public static int not_support_share = Resources.string.not_support_share;

		public static int notify_device_info = Resources.string.notify_device_info;

		public static int ota = Resources.string.ota;
		
		public static int pen_service_busy = Resources.string.pen_service_busy;

		public static int robot_pen_service = Resources.string.robot_pen_service;
		public static int robot_pen_service_ready_content = Resources.string.robot_pen_service_ready_content;
		public static int robot_pen_service_started = Resources.string.robot_pen_service_started;

		public static int screen_sharing = Resources.string.screen_sharing;

		public static int state_sync = Resources.string.state_sync;

		public static int status_bar_notification_info_overflow = Resources.string.status_bar_notification_info_overflow;

		public static int usb_permission_diny = Resources.string.usb_permission_diny;
		
		public static int white_board = Resources.string.white_board;

	}

	public static final class layout {
		
		public static int abc_action_bar_title_item = Resources.layout.abc_action_bar_title_item;

		public static int abc_action_bar_up_container = Resources.layout.abc_action_bar_up_container;

		public static int abc_action_bar_view_list_nav_layout = Resources.layout.abc_action_bar_view_list_nav_layout;

		public static int abc_action_menu_item_layout = Resources.layout.abc_action_menu_item_layout;

		public static int abc_action_menu_layout = Resources.layout.abc_action_menu_layout;

		public static int abc_action_mode_bar = Resources.layout.abc_action_mode_bar;

		public static int abc_action_mode_close_item_material = Resources.layout.abc_action_mode_close_item_material;

		public static int abc_activity_chooser_view = Resources.layout.abc_activity_chooser_view;

		public static int abc_activity_chooser_view_list_item = Resources.layout.abc_activity_chooser_view_list_item;

		public static int abc_alert_dialog_button_bar_material = Resources.layout.abc_alert_dialog_button_bar_material;

		public static int abc_alert_dialog_material = Resources.layout.abc_alert_dialog_material;

		public static int abc_dialog_title_material = Resources.layout.abc_dialog_title_material;

		public static int abc_expanded_menu_layout = Resources.layout.abc_expanded_menu_layout;

		public static int abc_list_menu_item_checkbox = Resources.layout.abc_list_menu_item_checkbox;

		public static int abc_list_menu_item_icon = Resources.layout.abc_list_menu_item_icon;

		public static int abc_list_menu_item_layout = Resources.layout.abc_list_menu_item_layout;

		public static int abc_list_menu_item_radio = Resources.layout.abc_list_menu_item_radio;

		public static int abc_popup_menu_item_layout = Resources.layout.abc_popup_menu_item_layout;

		public static int abc_screen_content_include = Resources.layout.abc_screen_content_include;

		public static int abc_screen_simple = Resources.layout.abc_screen_simple;

		public static int abc_screen_simple_overlay_action_mode = Resources.layout.abc_screen_simple_overlay_action_mode;

		public static int abc_screen_toolbar = Resources.layout.abc_screen_toolbar;

		public static int abc_search_dropdown_item_icons_2line = Resources.layout.abc_search_dropdown_item_icons_2line;

		public static int abc_search_view = Resources.layout.abc_search_view;

		public static int abc_select_dialog_material = Resources.layout.abc_select_dialog_material;

		public static int notification_media_action = Resources.layout.notification_media_action;

		public static int notification_media_cancel_action = Resources.layout.notification_media_cancel_action;

		public static int notification_template_big_media = Resources.layout.notification_template_big_media;

		public static int notification_template_big_media_narrow = Resources.layout.notification_template_big_media_narrow;

		public static int notification_template_lines = Resources.layout.notification_template_lines;

		public static int notification_template_media = Resources.layout.notification_template_media;

		public static int notification_template_part_chronometer = Resources.layout.notification_template_part_chronometer;

		public static int notification_template_part_time = Resources.layout.notification_template_part_time;

		public static int select_dialog_item_material = Resources.layout.select_dialog_item_material;

		public static int select_dialog_multichoice_material = Resources.layout.select_dialog_multichoice_material;

		public static int select_dialog_singlechoice_material = Resources.layout.select_dialog_singlechoice_material;

		public static int support_simple_spinner_dropdown_item = Resources.layout.support_simple_spinner_dropdown_item;
		
	}

	public static final class integer {

		public static int abc_config_activityDefaultDur = Resources.integer.abc_config_activityDefaultDur;
		public static int abc_config_activityShortDur = Resources.integer.abc_config_activityShortDur;
		public static int abc_max_action_buttons = Resources.integer.abc_max_action_buttons;

		public static int cancel_button_image_alpha = Resources.integer.cancel_button_image_alpha;

		public static int status_bar_notification_info_maxnum = Resources.integer.status_bar_notification_info_maxnum;
	}

	public static final class id {
		
		public static int action0 = Resources.id.action0;

		public static int action_bar = Resources.id.action_bar;
		public static int action_bar_activity_content = Resources.id.action_bar_activity_content;
		public static int action_bar_container = Resources.id.action_bar_container;
		public static int action_bar_root = Resources.id.action_bar_root;
		public static int action_bar_spinner = Resources.id.action_bar_spinner;
		public static int action_bar_subtitle = Resources.id.action_bar_subtitle;
		public static int action_bar_title = Resources.id.action_bar_title;
		public static int action_context_bar = Resources.id.action_context_bar;
		public static int action_divider = Resources.id.action_divider;
		public static int action_menu_divider = Resources.id.action_menu_divider;
		public static int action_menu_presenter = Resources.id.action_menu_presenter;
		public static int action_mode_bar = Resources.id.action_mode_bar;
		public static int action_mode_bar_stub = Resources.id.action_mode_bar_stub;

		public static int action_mode_close_button = Resources.id.action_mode_close_button;
		public static int activity_chooser_view_content = Resources.id.activity_chooser_view_content;

		public static int alertTitle = Resources.id.alertTitle;

		public static int always = Resources.id.always;
		public static int beginning = Resources.id.beginning;
		public static int buttonPanel = Resources.id.buttonPanel;

		public static int cancel_action = Resources.id.cancel_action;

		public static int checkbox = Resources.id.checkbox;

		public static int chronometer = Resources.id.chronometer;

		public static int collapseActionView = Resources.id.collapseActionView;

		public static int contentPanel = Resources.id.contentPanel;
		public static int custom = Resources.id.custom;

		public static int customPanel = Resources.id.customPanel;
		public static int decor_content_parent = Resources.id.decor_content_parent;

		public static int default_activity_button = Resources.id.default_activity_button;

		public static int disableHome = Resources.id.disableHome;
		public static int edit_query = Resources.id.edit_query;

		public static int end = Resources.id.end;
		public static int end_padder = Resources.id.end_padder;

		public static int expand_activities_button = Resources.id.expand_activities_button;
		public static int expanded_menu = Resources.id.expanded_menu;

		public static int home = Resources.id.home;
		public static int homeAsUp = Resources.id.homeAsUp;
		public static int icon = Resources.id.icon;

		public static int ifRoom = Resources.id.ifRoom;
		public static int image = Resources.id.image;
		public static int info = Resources.id.info;
		public static int line1 = Resources.id.line1;
		public static int line3 = Resources.id.line3;

		public static int listMode = Resources.id.listMode;
		public static int list_item = Resources.id.list_item;

		public static int media_actions = Resources.id.media_actions;

		public static int middle = Resources.id.middle;
		public static int multiply = Resources.id.multiply;

		public static int never = Resources.id.never;
		public static int none = Resources.id.none;
		public static int normal = Resources.id.normal;
		public static int parentPanel = Resources.id.parentPanel;
		public static int progress_circular = Resources.id.progress_circular;
		public static int progress_horizontal = Resources.id.progress_horizontal;
		public static int radio = Resources.id.radio;

		public static int screen = Resources.id.screen;
		public static int scrollIndicatorDown = Resources.id.scrollIndicatorDown;
		public static int scrollIndicatorUp = Resources.id.scrollIndicatorUp;
		public static int scrollView = Resources.id.scrollView;

		public static int search_badge = Resources.id.search_badge;
		public static int search_bar = Resources.id.search_bar;
		public static int search_button = Resources.id.search_button;
		public static int search_close_btn = Resources.id.search_close_btn;

		public static int search_edit_frame = Resources.id.search_edit_frame;
		public static int search_go_btn = Resources.id.search_go_btn;

		public static int search_mag_icon = Resources.id.search_mag_icon;
		public static int search_plate = Resources.id.search_plate;
		public static int search_src_text = Resources.id.search_src_text;

		public static int search_voice_btn = Resources.id.search_voice_btn;
		public static int select_dialog_listview = Resources.id.select_dialog_listview;

		public static int shortcut = Resources.id.shortcut;

		public static int showCustom = Resources.id.showCustom;
		public static int showHome = Resources.id.showHome;
		public static int showTitle = Resources.id.showTitle;
		public static int spacer = Resources.id.spacer;
		public static int split_action_bar = Resources.id.split_action_bar;
		public static int src_atop = Resources.id.src_atop;
		public static int src_in = Resources.id.src_in;
		public static int src_over = Resources.id.src_over;
		public static int status_bar_latest_event_content = Resources.id.status_bar_latest_event_content;
		public static int submit_area = Resources.id.submit_area;
		public static int tabMode = Resources.id.tabMode;

		public static int text = Resources.id.text;
		public static int text2 = Resources.id.text2;
		public static int textSpacerNoButtons = Resources.id.textSpacerNoButtons;
		public static int time = Resources.id.time;
		public static int title = Resources.id.title;

		public static int title_template = Resources.id.title_template;

		public static int topPanel = Resources.id.topPanel;

		public static int up = Resources.id.up;
		public static int useLogo = Resources.id.useLogo;
		public static int withText = Resources.id.withText;

		public static int wrap_content = Resources.id.wrap_content;
	}

	public static final class drawable {
		
		public static int abc_ab_share_pack_mtrl_alpha = Resources.drawable.abc_ab_share_pack_mtrl_alpha;

		public static int abc_action_bar_item_background_material = Resources.drawable.abc_action_bar_item_background_material;

		public static int abc_btn_borderless_material = Resources.drawable.abc_btn_borderless_material;

		public static int abc_btn_check_material = Resources.drawable.abc_btn_check_material;

		public static int abc_btn_check_to_on_mtrl_000 = Resources.drawable.abc_btn_check_to_on_mtrl_000;

		public static int abc_btn_check_to_on_mtrl_015 = Resources.drawable.abc_btn_check_to_on_mtrl_015;

		public static int abc_btn_colored_material = Resources.drawable.abc_btn_colored_material;

		public static int abc_btn_default_mtrl_shape = Resources.drawable.abc_btn_default_mtrl_shape;

		public static int abc_btn_radio_material = Resources.drawable.abc_btn_radio_material;

		public static int abc_btn_radio_to_on_mtrl_000 = Resources.drawable.abc_btn_radio_to_on_mtrl_000;

		public static int abc_btn_radio_to_on_mtrl_015 = Resources.drawable.abc_btn_radio_to_on_mtrl_015;

		public static int abc_btn_rating_star_off_mtrl_alpha = Resources.drawable.abc_btn_rating_star_off_mtrl_alpha;

		public static int abc_btn_rating_star_on_mtrl_alpha = Resources.drawable.abc_btn_rating_star_on_mtrl_alpha;

		public static int abc_btn_switch_to_on_mtrl_00001 = Resources.drawable.abc_btn_switch_to_on_mtrl_00001;
		public static int abc_btn_switch_to_on_mtrl_00012 = Resources.drawable.abc_btn_switch_to_on_mtrl_00012;
		public static int abc_cab_background_internal_bg = Resources.drawable.abc_cab_background_internal_bg;
		public static int abc_cab_background_top_material = Resources.drawable.abc_cab_background_top_material;
		public static int abc_cab_background_top_mtrl_alpha = Resources.drawable.abc_cab_background_top_mtrl_alpha;
		public static int abc_control_background_material = Resources.drawable.abc_control_background_material;
		public static int abc_dialog_material_background_dark = Resources.drawable.abc_dialog_material_background_dark;
		public static int abc_dialog_material_background_light = Resources.drawable.abc_dialog_material_background_light;
		public static int abc_edit_text_material = Resources.drawable.abc_edit_text_material;
		public static int abc_ic_ab_back_mtrl_am_alpha = Resources.drawable.abc_ic_ab_back_mtrl_am_alpha;
		public static int abc_ic_clear_mtrl_alpha = Resources.drawable.abc_ic_clear_mtrl_alpha;
		public static int abc_ic_commit_search_api_mtrl_alpha = Resources.drawable.abc_ic_commit_search_api_mtrl_alpha;
		public static int abc_ic_go_search_api_mtrl_alpha = Resources.drawable.abc_ic_go_search_api_mtrl_alpha;
		public static int abc_ic_menu_copy_mtrl_am_alpha = Resources.drawable.abc_ic_menu_copy_mtrl_am_alpha;
		public static int abc_ic_menu_cut_mtrl_alpha = Resources.drawable.abc_ic_menu_cut_mtrl_alpha;
		public static int abc_ic_menu_moreoverflow_mtrl_alpha = Resources.drawable.abc_ic_menu_moreoverflow_mtrl_alpha;
		public static int abc_ic_menu_paste_mtrl_am_alpha = Resources.drawable.abc_ic_menu_paste_mtrl_am_alpha;
		public static int abc_ic_menu_selectall_mtrl_alpha = Resources.drawable.abc_ic_menu_selectall_mtrl_alpha;
		public static int abc_ic_menu_share_mtrl_alpha = Resources.drawable.abc_ic_menu_share_mtrl_alpha;
		public static int abc_ic_search_api_mtrl_alpha = Resources.drawable.abc_ic_search_api_mtrl_alpha;
		public static int abc_ic_star_black_16dp = Resources.drawable.abc_ic_star_black_16dp;
		public static int abc_ic_star_black_36dp = Resources.drawable.abc_ic_star_black_36dp;
		public static int abc_ic_star_half_black_16dp = Resources.drawable.abc_ic_star_half_black_16dp;
		public static int abc_ic_star_half_black_36dp = Resources.drawable.abc_ic_star_half_black_36dp;
		public static int abc_ic_voice_search_api_mtrl_alpha = Resources.drawable.abc_ic_voice_search_api_mtrl_alpha;
		public static int abc_item_background_holo_dark = Resources.drawable.abc_item_background_holo_dark;
		public static int abc_item_background_holo_light = Resources.drawable.abc_item_background_holo_light;
		public static int abc_list_divider_mtrl_alpha = Resources.drawable.abc_list_divider_mtrl_alpha;
		public static int abc_list_focused_holo = Resources.drawable.abc_list_focused_holo;
		public static int abc_list_longpressed_holo = Resources.drawable.abc_list_longpressed_holo;
		public static int abc_list_pressed_holo_dark = Resources.drawable.abc_list_pressed_holo_dark;
		public static int abc_list_pressed_holo_light = Resources.drawable.abc_list_pressed_holo_light;
		public static int abc_list_selector_background_transition_holo_dark = Resources.drawable.abc_list_selector_background_transition_holo_dark;
		public static int abc_list_selector_background_transition_holo_light = Resources.drawable.abc_list_selector_background_transition_holo_light;
		public static int abc_list_selector_disabled_holo_dark = Resources.drawable.abc_list_selector_disabled_holo_dark;
		public static int abc_list_selector_disabled_holo_light = Resources.drawable.abc_list_selector_disabled_holo_light;
		public static int abc_list_selector_holo_dark = Resources.drawable.abc_list_selector_holo_dark;
		public static int abc_list_selector_holo_light = Resources.drawable.abc_list_selector_holo_light;
		public static int abc_menu_hardkey_panel_mtrl_mult = Resources.drawable.abc_menu_hardkey_panel_mtrl_mult;
		public static int abc_popup_background_mtrl_mult = Resources.drawable.abc_popup_background_mtrl_mult;
		public static int abc_ratingbar_full_material = Resources.drawable.abc_ratingbar_full_material;
		public static int abc_ratingbar_indicator_material = Resources.drawable.abc_ratingbar_indicator_material;
		public static int abc_ratingbar_small_material = Resources.drawable.abc_ratingbar_small_material;
		public static int abc_scrubber_control_off_mtrl_alpha = Resources.drawable.abc_scrubber_control_off_mtrl_alpha;
		public static int abc_scrubber_control_to_pressed_mtrl_000 = Resources.drawable.abc_scrubber_control_to_pressed_mtrl_000;
		public static int abc_scrubber_control_to_pressed_mtrl_005 = Resources.drawable.abc_scrubber_control_to_pressed_mtrl_005;
		public static int abc_scrubber_primary_mtrl_alpha = Resources.drawable.abc_scrubber_primary_mtrl_alpha;
		public static int abc_scrubber_track_mtrl_alpha = Resources.drawable.abc_scrubber_track_mtrl_alpha;
		public static int abc_seekbar_thumb_material = Resources.drawable.abc_seekbar_thumb_material;
		public static int abc_seekbar_track_material = Resources.drawable.abc_seekbar_track_material;
		public static int abc_spinner_mtrl_am_alpha = Resources.drawable.abc_spinner_mtrl_am_alpha;
		public static int abc_spinner_textfield_background_material = Resources.drawable.abc_spinner_textfield_background_material;
		public static int abc_switch_thumb_material = Resources.drawable.abc_switch_thumb_material;
		public static int abc_switch_track_mtrl_alpha = Resources.drawable.abc_switch_track_mtrl_alpha;
		public static int abc_tab_indicator_material = Resources.drawable.abc_tab_indicator_material;
		public static int abc_tab_indicator_mtrl_alpha = Resources.drawable.abc_tab_indicator_mtrl_alpha;
		public static int abc_text_cursor_material = Resources.drawable.abc_text_cursor_material;
		public static int abc_textfield_activated_mtrl_alpha = Resources.drawable.abc_textfield_activated_mtrl_alpha;
		public static int abc_textfield_default_mtrl_alpha = Resources.drawable.abc_textfield_default_mtrl_alpha;
		public static int abc_textfield_search_activated_mtrl_alpha = Resources.drawable.abc_textfield_search_activated_mtrl_alpha;
		public static int abc_textfield_search_default_mtrl_alpha = Resources.drawable.abc_textfield_search_default_mtrl_alpha;
		public static int abc_textfield_search_material = Resources.drawable.abc_textfield_search_material;
		public static int disable_camera = Resources.drawable.disable_camera;
		public static int ic_menu_close_clear_cancel = Resources.drawable.ic_menu_close_clear_cancel;

		public static int ic_pen_notification = Resources.drawable.ic_pen_notification;

		public static int ic_pen_notification_small = Resources.drawable.ic_pen_notification_small;
		public static int icon_search = Resources.drawable.icon_search;
		public static int notification_template_icon_bg = Resources.drawable.notification_template_icon_bg;
	}

	public static final class dimen {

		public static int abc_action_bar_content_inset_material = Resources.dimen.abc_action_bar_content_inset_material;
		public static int abc_action_bar_default_height_material = Resources.dimen.abc_action_bar_default_height_material;
		public static int abc_action_bar_default_padding_end_material = Resources.dimen.abc_action_bar_default_padding_end_material;
		public static int abc_action_bar_default_padding_start_material = Resources.dimen.abc_action_bar_default_padding_start_material;
		public static int abc_action_bar_icon_vertical_padding_material = Resources.dimen.abc_action_bar_icon_vertical_padding_material;
		public static int abc_action_bar_overflow_padding_end_material = Resources.dimen.abc_action_bar_overflow_padding_end_material;
		public static int abc_action_bar_overflow_padding_start_material = Resources.dimen.abc_action_bar_overflow_padding_start_material;
		public static int abc_action_bar_progress_bar_size = Resources.dimen.abc_action_bar_progress_bar_size;
		public static int abc_action_bar_stacked_max_height = Resources.dimen.abc_action_bar_stacked_max_height;
		public static int abc_action_bar_stacked_tab_max_width = Resources.dimen.abc_action_bar_stacked_tab_max_width;
		public static int abc_action_bar_subtitle_bottom_margin_material = Resources.dimen.abc_action_bar_subtitle_bottom_margin_material;
		public static int abc_action_bar_subtitle_top_margin_material = Resources.dimen.abc_action_bar_subtitle_top_margin_material;
		public static int abc_action_button_min_height_material = Resources.dimen.abc_action_button_min_height_material;
		public static int abc_action_button_min_width_material = Resources.dimen.abc_action_button_min_width_material;
		public static int abc_action_button_min_width_overflow_material = Resources.dimen.abc_action_button_min_width_overflow_material;
		public static int abc_alert_dialog_button_bar_height = Resources.dimen.abc_alert_dialog_button_bar_height;

		public static int abc_button_inset_horizontal_material = Resources.dimen.abc_button_inset_horizontal_material;
		public static int abc_button_inset_vertical_material = Resources.dimen.abc_button_inset_vertical_material;
		public static int abc_button_padding_horizontal_material = Resources.dimen.abc_button_padding_horizontal_material;
		public static int abc_button_padding_vertical_material = Resources.dimen.abc_button_padding_vertical_material;
		public static int abc_config_prefDialogWidth = Resources.dimen.abc_config_prefDialogWidth;
		public static int abc_control_corner_material = Resources.dimen.abc_control_corner_material;
		public static int abc_control_inset_material = Resources.dimen.abc_control_inset_material;
		public static int abc_control_padding_material = Resources.dimen.abc_control_padding_material;
		public static int abc_dialog_fixed_height_major = Resources.dimen.abc_dialog_fixed_height_major;
		public static int abc_dialog_fixed_height_minor = Resources.dimen.abc_dialog_fixed_height_minor;
		public static int abc_dialog_fixed_width_major = Resources.dimen.abc_dialog_fixed_width_major;
		public static int abc_dialog_fixed_width_minor = Resources.dimen.abc_dialog_fixed_width_minor;
		public static int abc_dialog_list_padding_vertical_material = Resources.dimen.abc_dialog_list_padding_vertical_material;
		public static int abc_dialog_min_width_major = Resources.dimen.abc_dialog_min_width_major;
		public static int abc_dialog_min_width_minor = Resources.dimen.abc_dialog_min_width_minor;
		public static int abc_dialog_padding_material = Resources.dimen.abc_dialog_padding_material;
		public static int abc_dialog_padding_top_material = Resources.dimen.abc_dialog_padding_top_material;
		public static int abc_disabled_alpha_material_dark = Resources.dimen.abc_disabled_alpha_material_dark;
		public static int abc_disabled_alpha_material_light = Resources.dimen.abc_disabled_alpha_material_light;
		public static int abc_dropdownitem_icon_width = Resources.dimen.abc_dropdownitem_icon_width;
		public static int abc_dropdownitem_text_padding_left = Resources.dimen.abc_dropdownitem_text_padding_left;
		public static int abc_dropdownitem_text_padding_right = Resources.dimen.abc_dropdownitem_text_padding_right;
		public static int abc_edit_text_inset_bottom_material = Resources.dimen.abc_edit_text_inset_bottom_material;
		public static int abc_edit_text_inset_horizontal_material = Resources.dimen.abc_edit_text_inset_horizontal_material;
		public static int abc_edit_text_inset_top_material = Resources.dimen.abc_edit_text_inset_top_material;
		public static int abc_floating_window_z = Resources.dimen.abc_floating_window_z;
		public static int abc_list_item_padding_horizontal_material = Resources.dimen.abc_list_item_padding_horizontal_material;
		public static int abc_panel_menu_list_width = Resources.dimen.abc_panel_menu_list_width;
		public static int abc_search_view_preferred_width = Resources.dimen.abc_search_view_preferred_width;
		public static int abc_search_view_text_min_width = Resources.dimen.abc_search_view_text_min_width;
		public static int abc_seekbar_track_background_height_material = Resources.dimen.abc_seekbar_track_background_height_material;
		public static int abc_seekbar_track_progress_height_material = Resources.dimen.abc_seekbar_track_progress_height_material;
		public static int abc_select_dialog_padding_start_material = Resources.dimen.abc_select_dialog_padding_start_material;
		public static int abc_switch_padding = Resources.dimen.abc_switch_padding;
		public static int abc_text_size_body_1_material = Resources.dimen.abc_text_size_body_1_material;
		public static int abc_text_size_body_2_material = Resources.dimen.abc_text_size_body_2_material;
		public static int abc_text_size_button_material = Resources.dimen.abc_text_size_button_material;
		public static int abc_text_size_caption_material = Resources.dimen.abc_text_size_caption_material;
		public static int abc_text_size_display_1_material = Resources.dimen.abc_text_size_display_1_material;
		public static int abc_text_size_display_2_material = Resources.dimen.abc_text_size_display_2_material;
		public static int abc_text_size_display_3_material = Resources.dimen.abc_text_size_display_3_material;
		public static int abc_text_size_display_4_material = Resources.dimen.abc_text_size_display_4_material;
		public static int abc_text_size_headline_material = Resources.dimen.abc_text_size_headline_material;
		public static int abc_text_size_large_material = Resources.dimen.abc_text_size_large_material;
		public static int abc_text_size_medium_material = Resources.dimen.abc_text_size_medium_material;
		public static int abc_text_size_menu_material = Resources.dimen.abc_text_size_menu_material;
		public static int abc_text_size_small_material = Resources.dimen.abc_text_size_small_material;
		public static int abc_text_size_subhead_material = Resources.dimen.abc_text_size_subhead_material;
		public static int abc_text_size_subtitle_material_toolbar = Resources.dimen.abc_text_size_subtitle_material_toolbar;
		public static int abc_text_size_title_material = Resources.dimen.abc_text_size_title_material;
		public static int abc_text_size_title_material_toolbar = Resources.dimen.abc_text_size_title_material_toolbar;
		public static int disabled_alpha_material_dark = Resources.dimen.disabled_alpha_material_dark;
		public static int disabled_alpha_material_light = Resources.dimen.disabled_alpha_material_light;
		public static int highlight_alpha_material_colored = Resources.dimen.highlight_alpha_material_colored;
		public static int highlight_alpha_material_dark = Resources.dimen.highlight_alpha_material_dark;
		public static int highlight_alpha_material_light = Resources.dimen.highlight_alpha_material_light;

		public static int notification_large_icon_height = Resources.dimen.notification_large_icon_height;

		public static int notification_large_icon_width = Resources.dimen.notification_large_icon_width;

		public static int notification_subtext_size = Resources.dimen.notification_subtext_size;
	}

	public static final class color {

		public static int abc_background_cache_hint_selector_material_dark = Resources.color.abc_background_cache_hint_selector_material_dark;
		public static int abc_background_cache_hint_selector_material_light = Resources.color.abc_background_cache_hint_selector_material_light;
		public static int abc_color_highlight_material = Resources.color.abc_color_highlight_material;
		public static int abc_input_method_navigation_guard = Resources.color.abc_input_method_navigation_guard;
		public static int abc_primary_text_disable_only_material_dark = Resources.color.abc_primary_text_disable_only_material_dark;
		public static int abc_primary_text_disable_only_material_light = Resources.color.abc_primary_text_disable_only_material_light;
		public static int abc_primary_text_material_dark = Resources.color.abc_primary_text_material_dark;
		public static int abc_primary_text_material_light = Resources.color.abc_primary_text_material_light;
		public static int abc_search_url_text = Resources.color.abc_search_url_text;
		public static int abc_search_url_text_normal = Resources.color.abc_search_url_text_normal;
		public static int abc_search_url_text_pressed = Resources.color.abc_search_url_text_pressed;
		public static int abc_search_url_text_selected = Resources.color.abc_search_url_text_selected;
		public static int abc_secondary_text_material_dark = Resources.color.abc_secondary_text_material_dark;
		public static int abc_secondary_text_material_light = Resources.color.abc_secondary_text_material_light;
		public static int accent_material_dark = Resources.color.accent_material_dark;
		public static int accent_material_light = Resources.color.accent_material_light;
		public static int background_floating_material_dark = Resources.color.background_floating_material_dark;
		public static int background_floating_material_light = Resources.color.background_floating_material_light;
		public static int background_material_dark = Resources.color.background_material_dark;
		public static int background_material_light = Resources.color.background_material_light;
		public static int bright_foreground_disabled_material_dark = Resources.color.bright_foreground_disabled_material_dark;
		public static int bright_foreground_disabled_material_light = Resources.color.bright_foreground_disabled_material_light;
		public static int bright_foreground_inverse_material_dark = Resources.color.bright_foreground_inverse_material_dark;
		public static int bright_foreground_inverse_material_light = Resources.color.bright_foreground_inverse_material_light;
		public static int bright_foreground_material_dark = Resources.color.bright_foreground_material_dark;
		public static int bright_foreground_material_light = Resources.color.bright_foreground_material_light;
		public static int button_material_dark = Resources.color.button_material_dark;
		public static int button_material_light = Resources.color.button_material_light;
		public static int dim_foreground_disabled_material_dark = Resources.color.dim_foreground_disabled_material_dark;
		public static int dim_foreground_disabled_material_light = Resources.color.dim_foreground_disabled_material_light;
		public static int dim_foreground_material_dark = Resources.color.dim_foreground_material_dark;
		public static int dim_foreground_material_light = Resources.color.dim_foreground_material_light;
		public static int foreground_material_dark = Resources.color.foreground_material_dark;
		public static int foreground_material_light = Resources.color.foreground_material_light;
		public static int highlighted_text_material_dark = Resources.color.highlighted_text_material_dark;
		public static int highlighted_text_material_light = Resources.color.highlighted_text_material_light;
		public static int hint_foreground_material_dark = Resources.color.hint_foreground_material_dark;
		public static int hint_foreground_material_light = Resources.color.hint_foreground_material_light;
		public static int material_blue_grey_800 = Resources.color.material_blue_grey_800;
		public static int material_blue_grey_900 = Resources.color.material_blue_grey_900;
		public static int material_blue_grey_950 = Resources.color.material_blue_grey_950;
		public static int material_deep_teal_200 = Resources.color.material_deep_teal_200;
		public static int material_deep_teal_500 = Resources.color.material_deep_teal_500;
		public static int material_grey_100 = Resources.color.material_grey_100;
		public static int material_grey_300 = Resources.color.material_grey_300;
		public static int material_grey_50 = Resources.color.material_grey_50;
		public static int material_grey_600 = Resources.color.material_grey_600;
		public static int material_grey_800 = Resources.color.material_grey_800;
		public static int material_grey_850 = Resources.color.material_grey_850;
		public static int material_grey_900 = Resources.color.material_grey_900;
		public static int primary_dark_material_dark = Resources.color.primary_dark_material_dark;
		public static int primary_dark_material_light = Resources.color.primary_dark_material_light;
		public static int primary_material_dark = Resources.color.primary_material_dark;
		public static int primary_material_light = Resources.color.primary_material_light;
		public static int primary_text_default_material_dark = Resources.color.primary_text_default_material_dark;
		public static int primary_text_default_material_light = Resources.color.primary_text_default_material_light;
		public static int primary_text_disabled_material_dark = Resources.color.primary_text_disabled_material_dark;
		public static int primary_text_disabled_material_light = Resources.color.primary_text_disabled_material_light;
		public static int ripple_material_dark = Resources.color.ripple_material_dark;
		public static int ripple_material_light = Resources.color.ripple_material_light;
		public static int secondary_text_default_material_dark = Resources.color.secondary_text_default_material_dark;
		public static int secondary_text_default_material_light = Resources.color.secondary_text_default_material_light;
		public static int secondary_text_disabled_material_dark = Resources.color.secondary_text_disabled_material_dark;
		public static int secondary_text_disabled_material_light = Resources.color.secondary_text_disabled_material_light;
		public static int switch_thumb_disabled_material_dark = Resources.color.switch_thumb_disabled_material_dark;
		public static int switch_thumb_disabled_material_light = Resources.color.switch_thumb_disabled_material_light;
		public static int switch_thumb_material_dark = Resources.color.switch_thumb_material_dark;

		public static int switch_thumb_material_light = Resources.color.switch_thumb_material_light;
		public static int switch_thumb_normal_material_dark = Resources.color.switch_thumb_normal_material_dark;
		public static int switch_thumb_normal_material_light = Resources.color.switch_thumb_normal_material_light;
	}

	public static final class bool {

		public static int abc_action_bar_embed_tabs = Resources.bool.abc_action_bar_embed_tabs;
		public static int abc_action_bar_embed_tabs_pre_jb = Resources.bool.abc_action_bar_embed_tabs_pre_jb;
		public static int abc_action_bar_expanded_action_views_exclusive = Resources.bool.abc_action_bar_expanded_action_views_exclusive;
		public static int abc_allow_stacked_button_bar = Resources.bool.abc_allow_stacked_button_bar;
		public static int abc_config_actionMenuItemAllCaps = Resources.bool.abc_config_actionMenuItemAllCaps;
		public static int abc_config_allowActionMenuItemTextWithIcon = Resources.bool.abc_config_allowActionMenuItemTextWithIcon;
		public static int abc_config_closeDialogWhenTouchOutside = Resources.bool.abc_config_closeDialogWhenTouchOutside;
		public static int abc_config_showMenuShortcutsWhenKeyboardPresent = Resources.bool.abc_config_showMenuShortcutsWhenKeyboardPresent;

	}

	public static final class attr {

		public static int actionBarDivider = Resources.attr.actionBarDivider;

		public static int actionBarItemBackground = Resources.attr.actionBarItemBackground;

		public static int actionBarPopupTheme = Resources.attr.actionBarPopupTheme;

		public static int actionBarSize = Resources.attr.actionBarSize;

		public static int actionBarSplitStyle = Resources.attr.actionBarSplitStyle;

		public static int actionBarStyle = Resources.attr.actionBarStyle;

		public static int actionBarTabBarStyle = Resources.attr.actionBarTabBarStyle;

		public static int actionBarTabStyle = Resources.attr.actionBarTabStyle;

		public static int actionBarTabTextStyle = Resources.attr.actionBarTabTextStyle;

		public static int actionBarTheme = Resources.attr.actionBarTheme;

		public static int actionBarWidgetTheme = Resources.attr.actionBarWidgetTheme;

		public static int actionButtonStyle = Resources.attr.actionButtonStyle;

		public static int actionDropDownStyle = Resources.attr.actionDropDownStyle;

		public static int actionLayout = Resources.attr.actionLayout;

		public static int actionMenuTextAppearance = Resources.attr.actionMenuTextAppearance;
		public static int actionMenuTextColor = Resources.attr.actionMenuTextColor;
		public static int actionModeBackground = Resources.attr.actionModeBackground;

		public static int actionModeCloseButtonStyle = Resources.attr.actionModeCloseButtonStyle;

		public static int actionModeCloseDrawable = Resources.attr.actionModeCloseDrawable;

		public static int actionModeCopyDrawable = Resources.attr.actionModeCopyDrawable;

		public static int actionModeCutDrawable = Resources.attr.actionModeCutDrawable;

		public static int actionModeFindDrawable = Resources.attr.actionModeFindDrawable;

		public static int actionModePasteDrawable = Resources.attr.actionModePasteDrawable;

		public static int actionModePopupWindowStyle = Resources.attr.actionModePopupWindowStyle;

		public static int actionModeSelectAllDrawable = Resources.attr.actionModeSelectAllDrawable;

		public static int actionModeShareDrawable = Resources.attr.actionModeShareDrawable;

		public static int actionModeSplitBackground = Resources.attr.actionModeSplitBackground;

		public static int actionModeStyle = Resources.attr.actionModeStyle;

		public static int actionModeWebSearchDrawable = Resources.attr.actionModeWebSearchDrawable;

		public static int actionOverflowButtonStyle = Resources.attr.actionOverflowButtonStyle;

		public static int actionOverflowMenuStyle = Resources.attr.actionOverflowMenuStyle;

		public static int actionProviderClass = Resources.attr.actionProviderClass;

		public static int actionViewClass = Resources.attr.actionViewClass;

		public static int activityChooserViewStyle = Resources.attr.activityChooserViewStyle;

		public static int alertDialogButtonGroupStyle = Resources.attr.alertDialogButtonGroupStyle;
		public static int alertDialogCenterButtons = Resources.attr.alertDialogCenterButtons;
		public static int alertDialogStyle = Resources.attr.alertDialogStyle;
		public static int alertDialogTheme = Resources.attr.alertDialogTheme;
		public static int allowStacking = Resources.attr.allowStacking;
		public static int arrowHeadLength = Resources.attr.arrowHeadLength;
		public static int arrowShaftLength = Resources.attr.arrowShaftLength;
		public static int autoCompleteTextViewStyle = Resources.attr.autoCompleteTextViewStyle;
		public static int background = Resources.attr.background;
		public static int backgroundSplit = Resources.attr.backgroundSplit;
		public static int backgroundStacked = Resources.attr.backgroundStacked;
		public static int backgroundTint = Resources.attr.backgroundTint;
		public static int backgroundTintMode = Resources.attr.backgroundTintMode;
		public static int barLength = Resources.attr.barLength;
		public static int borderlessButtonStyle = Resources.attr.borderlessButtonStyle;
		public static int buttonBarButtonStyle = Resources.attr.buttonBarButtonStyle;
		public static int buttonBarNegativeButtonStyle = Resources.attr.buttonBarNegativeButtonStyle;
		public static int buttonBarNeutralButtonStyle = Resources.attr.buttonBarNeutralButtonStyle;
		public static int buttonBarPositiveButtonStyle = Resources.attr.buttonBarPositiveButtonStyle;
		public static int buttonBarStyle = Resources.attr.buttonBarStyle;
		public static int buttonPanelSideLayout = Resources.attr.buttonPanelSideLayout;
		public static int buttonStyle = Resources.attr.buttonStyle;
		public static int buttonStyleSmall = Resources.attr.buttonStyleSmall;

		public static int buttonTint = Resources.attr.buttonTint;

		public static int buttonTintMode = Resources.attr.buttonTintMode;

		public static int checkboxStyle = Resources.attr.checkboxStyle;

		public static int checkedTextViewStyle = Resources.attr.checkedTextViewStyle;

		public static int closeIcon = Resources.attr.closeIcon;
		public static int closeItemLayout = Resources.attr.closeItemLayout;

		public static int collapseContentDescription = Resources.attr.collapseContentDescription;
		public static int collapseIcon = Resources.attr.collapseIcon;

		public static int color = Resources.attr.color;
		public static int colorAccent = Resources.attr.colorAccent;
		public static int colorButtonNormal = Resources.attr.colorButtonNormal;
		public static int colorControlActivated = Resources.attr.colorControlActivated;
		public static int colorControlHighlight = Resources.attr.colorControlHighlight;
		public static int colorControlNormal = Resources.attr.colorControlNormal;
		public static int colorPrimary = Resources.attr.colorPrimary;
		public static int colorPrimaryDark = Resources.attr.colorPrimaryDark;
		public static int colorSwitchThumbNormal = Resources.attr.colorSwitchThumbNormal;
		public static int commitIcon = Resources.attr.commitIcon;
		public static int contentInsetEnd = Resources.attr.contentInsetEnd;
		public static int contentInsetLeft = Resources.attr.contentInsetLeft;
		public static int contentInsetRight = Resources.attr.contentInsetRight;
		public static int contentInsetStart = Resources.attr.contentInsetStart;
		public static int controlBackground = Resources.attr.controlBackground;
		public static int customNavigationLayout = Resources.attr.customNavigationLayout;

		public static int defaultQueryHint = Resources.attr.defaultQueryHint;
		public static int dialogPreferredPadding = Resources.attr.dialogPreferredPadding;
		public static int dialogTheme = Resources.attr.dialogTheme;
		public static int displayOptions = Resources.attr.displayOptions;
		public static int divider = Resources.attr.divider;
		public static int dividerHorizontal = Resources.attr.dividerHorizontal;
		public static int dividerPadding = Resources.attr.dividerPadding;
		public static int dividerVertical = Resources.attr.dividerVertical;
		public static int drawableSize = Resources.attr.drawableSize;

		public static int drawerArrowStyle = Resources.attr.drawerArrowStyle;
		public static int dropDownListViewStyle = Resources.attr.dropDownListViewStyle;
		public static int dropdownListPreferredItemHeight = Resources.attr.dropdownListPreferredItemHeight;

		public static int editTextBackground = Resources.attr.editTextBackground;
		public static int editTextColor = Resources.attr.editTextColor;
		public static int editTextStyle = Resources.attr.editTextStyle;
		public static int elevation = Resources.attr.elevation;

		public static int expandActivityOverflowButtonDrawable = Resources.attr.expandActivityOverflowButtonDrawable;
		public static int gapBetweenBars = Resources.attr.gapBetweenBars;
		public static int goIcon = Resources.attr.goIcon;
		public static int height = Resources.attr.height;
		public static int hideOnContentScroll = Resources.attr.hideOnContentScroll;
		public static int homeAsUpIndicator = Resources.attr.homeAsUpIndicator;
		public static int homeLayout = Resources.attr.homeLayout;
		public static int icon = Resources.attr.icon;
		public static int iconifiedByDefault = Resources.attr.iconifiedByDefault;
		public static int imageButtonStyle = Resources.attr.imageButtonStyle;

		public static int indeterminateProgressStyle = Resources.attr.indeterminateProgressStyle;

		public static int initialActivityCount = Resources.attr.initialActivityCount;
		public static int isLightTheme = Resources.attr.isLightTheme;
		public static int itemPadding = Resources.attr.itemPadding;

		public static int layout = Resources.attr.layout;

		public static int listChoiceBackgroundIndicator = Resources.attr.listChoiceBackgroundIndicator;
		public static int listDividerAlertDialog = Resources.attr.listDividerAlertDialog;
		public static int listItemLayout = Resources.attr.listItemLayout;
		public static int listLayout = Resources.attr.listLayout;
		public static int listPopupWindowStyle = Resources.attr.listPopupWindowStyle;
		public static int listPreferredItemHeight = Resources.attr.listPreferredItemHeight;
		public static int listPreferredItemHeightLarge = Resources.attr.listPreferredItemHeightLarge;
		public static int listPreferredItemHeightSmall = Resources.attr.listPreferredItemHeightSmall;
		public static int listPreferredItemPaddingLeft = Resources.attr.listPreferredItemPaddingLeft;
		public static int listPreferredItemPaddingRight = Resources.attr.listPreferredItemPaddingRight;

		public static int logo = Resources.attr.logo;
		public static int logoDescription = Resources.attr.logoDescription;
		public static int maxButtonHeight = Resources.attr.maxButtonHeight;
		public static int measureWithLargestChild = Resources.attr.measureWithLargestChild;

		public static int multiChoiceItemLayout = Resources.attr.multiChoiceItemLayout;
		public static int navigationContentDescription = Resources.attr.navigationContentDescription;
		public static int navigationIcon = Resources.attr.navigationIcon;
		public static int navigationMode = Resources.attr.navigationMode;
		public static int overlapAnchor = Resources.attr.overlapAnchor;
		public static int paddingEnd = Resources.attr.paddingEnd;
		public static int paddingStart = Resources.attr.paddingStart;

		public static int panelBackground = Resources.attr.panelBackground;
		public static int panelMenuListTheme = Resources.attr.panelMenuListTheme;
		public static int panelMenuListWidth = Resources.attr.panelMenuListWidth;
		public static int popupMenuStyle = Resources.attr.popupMenuStyle;
		public static int popupTheme = Resources.attr.popupTheme;
		public static int popupWindowStyle = Resources.attr.popupWindowStyle;
		public static int preserveIconSpacing = Resources.attr.preserveIconSpacing;
		public static int progressBarPadding = Resources.attr.progressBarPadding;
		public static int progressBarStyle = Resources.attr.progressBarStyle;

		public static int queryBackground = Resources.attr.queryBackground;
		public static int queryHint = Resources.attr.queryHint;
		public static int radioButtonStyle = Resources.attr.radioButtonStyle;
		public static int ratingBarStyle = Resources.attr.ratingBarStyle;
		public static int ratingBarStyleIndicator = Resources.attr.ratingBarStyleIndicator;
		public static int ratingBarStyleSmall = Resources.attr.ratingBarStyleSmall;
		public static int searchHintIcon = Resources.attr.searchHintIcon;
		public static int searchIcon = Resources.attr.searchIcon;
		public static int searchViewStyle = Resources.attr.searchViewStyle;
		public static int seekBarStyle = Resources.attr.seekBarStyle;
		public static int selectableItemBackground = Resources.attr.selectableItemBackground;
		public static int selectableItemBackgroundBorderless = Resources.attr.selectableItemBackgroundBorderless;
		public static int showAsAction = Resources.attr.showAsAction;
		public static int showDividers = Resources.attr.showDividers;

		public static int showText = Resources.attr.showText;
		public static int singleChoiceItemLayout = Resources.attr.singleChoiceItemLayout;
		public static int spinBars = Resources.attr.spinBars;
		public static int spinnerDropDownItemStyle = Resources.attr.spinnerDropDownItemStyle;
		public static int spinnerStyle = Resources.attr.spinnerStyle;

		public static int splitTrack = Resources.attr.splitTrack;

		public static int srcCompat = Resources.attr.srcCompat;
		public static int state_above_anchor = Resources.attr.state_above_anchor;

		public static int submitBackground = Resources.attr.submitBackground;
		public static int subtitle = Resources.attr.subtitle;
		public static int subtitleTextAppearance = Resources.attr.subtitleTextAppearance;
		public static int subtitleTextColor = Resources.attr.subtitleTextColor;
		public static int subtitleTextStyle = Resources.attr.subtitleTextStyle;
		public static int suggestionRowLayout = Resources.attr.suggestionRowLayout;

		public static int switchMinWidth = Resources.attr.switchMinWidth;
		public static int switchPadding = Resources.attr.switchPadding;

		public static int switchStyle = Resources.attr.switchStyle;
		public static int switchTextAppearance = Resources.attr.switchTextAppearance;
		public static int textAllCaps = Resources.attr.textAllCaps;
		public static int textAppearanceLargePopupMenu = Resources.attr.textAppearanceLargePopupMenu;
		public static int textAppearanceListItem = Resources.attr.textAppearanceListItem;
		public static int textAppearanceListItemSmall = Resources.attr.textAppearanceListItemSmall;
		public static int textAppearanceSearchResultSubtitle = Resources.attr.textAppearanceSearchResultSubtitle;
		public static int textAppearanceSearchResultTitle = Resources.attr.textAppearanceSearchResultTitle;
		public static int textAppearanceSmallPopupMenu = Resources.attr.textAppearanceSmallPopupMenu;

		public static int textColorAlertDialogListItem = Resources.attr.textColorAlertDialogListItem;
		public static int textColorSearchUrl = Resources.attr.textColorSearchUrl;
		public static int theme = Resources.attr.theme;

		public static int thickness = Resources.attr.thickness;

		public static int thumbTextPadding = Resources.attr.thumbTextPadding;
		public static int title = Resources.attr.title;
		public static int titleMarginBottom = Resources.attr.titleMarginBottom;
		public static int titleMarginEnd = Resources.attr.titleMarginEnd;
		public static int titleMarginStart = Resources.attr.titleMarginStart;
		public static int titleMarginTop = Resources.attr.titleMarginTop;
		public static int titleMargins = Resources.attr.titleMargins;
		public static int titleTextAppearance = Resources.attr.titleTextAppearance;
		public static int titleTextColor = Resources.attr.titleTextColor;
		public static int titleTextStyle = Resources.attr.titleTextStyle;
		public static int toolbarNavigationButtonStyle = Resources.attr.toolbarNavigationButtonStyle;
		public static int toolbarStyle = Resources.attr.toolbarStyle;

		public static int track = Resources.attr.track;

		public static int voiceIcon = Resources.attr.voiceIcon;
		public static int windowActionBar = Resources.attr.windowActionBar;
		public static int windowActionBarOverlay = Resources.attr.windowActionBarOverlay;
		public static int windowActionModeOverlay = Resources.attr.windowActionModeOverlay;
		public static int windowFixedHeightMajor = Resources.attr.windowFixedHeightMajor;
		public static int windowFixedHeightMinor = Resources.attr.windowFixedHeightMinor;
		public static int windowFixedWidthMajor = Resources.attr.windowFixedWidthMajor;
		public static int windowFixedWidthMinor = Resources.attr.windowFixedWidthMinor;
		public static int windowMinWidthMajor = Resources.attr.windowMinWidthMajor;
		public static int windowMinWidthMinor = Resources.attr.windowMinWidthMinor;
		public static int windowNoTitle = Resources.attr.windowNoTitle;
	}

	public static final class anim {

		public static int abc_fade_in = Resources.anim.abc_fade_in;

		public static int abc_fade_out = Resources.anim.abc_fade_out;

		public static int abc_grow_fade_in_from_bottom = Resources.anim.abc_grow_fade_in_from_bottom;

		public static int abc_popup_enter = Resources.anim.abc_popup_enter;

		public static int abc_popup_exit = Resources.anim.abc_popup_exit;

		public static int abc_shrink_fade_out_from_bottom = Resources.anim.abc_shrink_fade_out_from_bottom;

		public static int abc_slide_in_bottom = Resources.anim.abc_slide_in_bottom;

		public static int abc_slide_in_top = Resources.anim.abc_slide_in_top;

		public static int abc_slide_out_bottom = Resources.anim.abc_slide_out_bottom;

		public static int abc_slide_out_top = Resources.anim.abc_slide_out_top;
	}

}
