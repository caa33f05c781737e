package com.tellalin.unity;

public final class R
{

	public static final class style
	{

		public static int	AppBaseTheme				= 0x7f060000;

		public static int	AppTheme					= 0x7f060001;
	}

	public static final class string
	{

		public static int	action_settings	= 0x7f050001;
		public static int	app_name		= 0x7f050000;
		public static int	hello_world		= 0x7f050002;
	}

	public static final class menu
	{

		public static int	main	= 0x7f070000;
	}

	public static final class layout
	{

		public static int	apppage		= 0x7f030000;
		public static int	offerwall	= 0x7f030001;
		public static int	splash		= 0x7f030002;
		public static int	video		= 0x7f030003;
		public static int	videonext	= 0x7f030004;
	}

	public static final class id
	{

		public static int	action_settings			= 0x7f08000c;
		public static int	button					= 0x7f080004;
		public static int	button_incomplete		= 0x7f080007;
		public static int	button_max				= 0x7f080006;
		public static int	button_offerwall		= 0x7f080001;
		public static int	button_video			= 0x7f080002;
		public static int	button_video_non_incent	= 0x7f08000a;
		public static int	button_video_without_intent	= 0x7f08000b;
		public static int	chk_close_on_success	= 0x7f080008;
		public static int	edt_max_points			= 0x7f080005;
		public static int	points					= 0x7f080003;
		public static int	tvVersion				= 0x7f080000;
		public static int	tv_getting				= 0x7f080009;
	}

	public static final class drawable
	{

		public static int	ic_launcher			= 0x7f020000;
		public static int	ic_launcher_full	= 0x7f020001;
		public static int	tellalin_logo			= 0x7f020002;
		public static int	sample_banner		= 0x7f020003;
	}

	public static final class dimen
	{

		public static int	activity_horizontal_margin	= 0x7f040000;
		public static int	activity_vertical_margin	= 0x7f040001;
	}

	public static final class attr
	{

	}
}
