package com.brivatra.dkjz.sea;

public final class R {
	public static final class color {
		public static final int bg_transparent = 0x7f040002;
		public static final int dialog_tv_bg = 0x7f040001;
		public static final int dialog_tv_text = 0x7f040000;
	}
	public static final class style {
		/** 文本配置
		 */
		public static final int NotificationText = 0x7f060000;
		public static final int NotificationTextShadow = 0x7f060001;
		public static final int NotificationTitle = 0x7f060002;
		public static final int ButtonBackground = 0x7f060003;
		public static final int NotificationTextSecondary = 0x7f060004;
		public static final int AppBaseTheme = 0x7f060005;
		public static final int AppTheme = 0x7f060006;
		public static final int MyDialog = 0x7f060007;
		public static final int ConfirmDialog = 0x7f060008;
	}
	public static final class attr {
	}
	public static final class id {
		/** 代码动态配置使用id
		 */
		public static final int dialogLayout = 0x7f070000;
		public static final int tv = 0x7f070001;
		public static final int cancelBtn = 0x7f070002;
		public static final int okBtn = 0x7f070003;
		public static final int dkmproxy_simple_user = 0x7f070004;
		public static final int dkmproxy_simple_password = 0x7f070005;
		public static final int dkmproxy_simple_email = 0x7f070006;
		public static final int dkmpsdk_notificationImage = 0x7f070007;
		public static final int dkmpsdk_notificationTitle = 0x7f070008;
		public static final int dkmpsdk_notificationPercent = 0x7f070009;
		public static final int dkmpsdk_notificationProgress = 0x7f07000a;
		public static final int dk_layout_prefecture_header = 0x7f07000b;
		public static final int dk_layout_tab = 0x7f07000c;
		public static final int dkmproxy_pay_webview = 0x7f07000d;
		public static final int dk_layout_payment_back = 0x7f07000f;
		public static final int dk_payment_title = 0x7f07000e;
		public static final int dkmpsdk_iv_payment_back = 0x7f070010;
		public static final int dk_tv_title = 0x7f070011;
		public static final int dkmpsdk_payment_iv_close = 0x7f070012;
		public static final int noticeBg = 0x7f070013;
		public static final int webView = 0x7f070014;
		public static final int closeDialog = 0x7f070015;
		public static final int notificationLayout = 0x7f070016;
		public static final int appIcon = 0x7f070017;
		public static final int description = 0x7f07001d;
		public static final int progress_text = 0x7f070018;
		public static final int title = 0x7f070019;
		public static final int time_remaining = 0x7f07001a;
		public static final int progress_bar_frame = 0x7f07001b;
		public static final int progress_bar = 0x7f07001c;
		public static final int skipbutton = 0x7f07001e;
	}
	public static final class drawable {
		public static final int ok_btn = 0x7f020014;
		public static final int cancel_btn = 0x7f020004;
		public static final int close_dialog = 0x7f020005;
		public static final int dlg_bg_3 = 0x7f020010;
		public static final int icon = 0x7f020011;
		public static final int btn_1_normal = 0x7f020000;
		public static final int btn_1_selected = 0x7f020001;
		public static final int btn_2_normal = 0x7f020002;
		public static final int btn_2_selected = 0x7f020003;
		public static final int dkmpsdk_bottom_dialog_new = 0x7f020007;
		public static final int dkmpsdk_bbs = 0x7f020006;
		public static final int dkmpsdk_my = 0x7f02000a;
		public static final int dkmpsdk_service = 0x7f02000d;
		public static final int dkmpsdk_sidebar_nomal = 0x7f02000e;
		public static final int dkmpsdk_popwindow_bg = 0x7f02000b;
		public static final int dkmpsdk_popwindow_bg_right = 0x7f02000c;
		public static final int dkmpsdk_ic_back_normal = 0x7f020008;
		public static final int dkmpsdk_top_dialog_new = 0x7f02000f;
		public static final int dkmpsdk_ic_off_normal = 0x7f020009;
		public static final int notice_bg = 0x7f020012;
		public static final int notify_panel_notification_icon_bg = 0x7f020013;
	}
	public static final class layout {
		public static final int confirmdialog = 0x7f030000;
		public static final int dkmproxy_login_dialog = 0x7f030001;
		public static final int dkmproxy_notification_item = 0x7f030002;
		public static final int dkmproxy_pay_website = 0x7f030003;
		public static final int dkmproxy_payment_header = 0x7f030004;
		public static final int mydialog = 0x7f030005;
		public static final int status_bar_ongoing_event_progress_bar = 0x7f030006;
		public static final int video = 0x7f030007;
	}
	public static final class string {
		/** 部分需要多语言调整的字符
		 */
		public static final int app_name = 0x7f050017;
		public static final int announcement = 0x7f050018;
		public static final int closeDialog = 0x7f050019;
		public static final int video_skip = 0x7f05001a;
		public static final int closeDialog_content = 0x7f05001b;
		public static final int closeDialog_yes = 0x7f05001c;
		public static final int closeDialog_cancel = 0x7f05001d;
		/** Notifications 
		 */
		public static final int notification_download_complete = 0x7f050000;
		public static final int notification_download_failed = 0x7f050001;
		/** Status (displayed to the user during downloading) 
		 */
		public static final int state_unknown = 0x7f050002;
		public static final int state_idle = 0x7f050003;
		public static final int state_fetching_url = 0x7f050004;
		public static final int state_connecting = 0x7f050005;
		public static final int state_downloading = 0x7f050006;
		public static final int state_completed = 0x7f050007;
		public static final int state_paused_network_unavailable = 0x7f050008;
		public static final int state_paused_network_setup_failure = 0x7f050009;
		public static final int state_paused_by_request = 0x7f05000a;
		public static final int state_paused_wifi_unavailable = 0x7f05000b;
		public static final int state_paused_wifi_disabled = 0x7f05000c;
		public static final int state_paused_roaming = 0x7f05000d;
		public static final int state_paused_sdcard_unavailable = 0x7f05000e;
		public static final int state_failed_unlicensed = 0x7f05000f;
		public static final int state_failed_fetching_url = 0x7f050010;
		public static final int state_failed_sdcard_full = 0x7f050011;
		public static final int state_failed_cancelled = 0x7f050012;
		public static final int state_failed = 0x7f050013;
		/** Progress string (that is displayed in the details row of the notification) 
		 */
		public static final int kilobytes_per_second = 0x7f050014;
		/** Strings used for time remaining notification 
		 */
		public static final int time_remaining = 0x7f050015;
		public static final int time_remaining_notification = 0x7f050016;
	}
}
