package com.evderex;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int background=0x7f020000;
        public static final int blue_arrow=0x7f020001;
        public static final int bottom_corner_rounded_selected=0x7f020002;
        public static final int bottom_corner_selector=0x7f020003;
        public static final int eight=0x7f020004;
        public static final int eight_select=0x7f020005;
        public static final int eight_selector=0x7f020006;
        public static final int facebook=0x7f020007;
        public static final int facebook_icon=0x7f020008;
        public static final int facebook_small=0x7f020009;
        public static final int first_selector=0x7f02000a;
        public static final int five=0x7f02000b;
        public static final int five_select=0x7f02000c;
        public static final int five_selector=0x7f02000d;
        public static final int four=0x7f02000e;
        public static final int four_select=0x7f02000f;
        public static final int four_selector=0x7f020010;
        public static final int icon=0x7f020011;
        public static final int left=0x7f020012;
        public static final int list_selector=0x7f020013;
        public static final int list_view_background=0x7f020014;
        public static final int list_view_background2=0x7f020015;
        public static final int list_view_background3=0x7f020016;
        public static final int list_view_background_select=0x7f020017;
        public static final int login=0x7f020018;
        public static final int login_button=0x7f020019;
        public static final int login_down=0x7f02001a;
        public static final int logout=0x7f02001b;
        public static final int logout_button=0x7f02001c;
        public static final int logout_down=0x7f02001d;
        public static final int middle_corner_rounded_selected=0x7f02001e;
        public static final int middle_corner_selector=0x7f02001f;
        public static final int nine=0x7f020020;
        public static final int nine_select=0x7f020021;
        public static final int nine_selector=0x7f020022;
        public static final int one=0x7f020023;
        public static final int one_select=0x7f020024;
        public static final int roundedcorner=0x7f020025;
        public static final int second_selector=0x7f020026;
        public static final int seven=0x7f020027;
        public static final int seven_select=0x7f020028;
        public static final int seven_selector=0x7f020029;
        public static final int share=0x7f02002a;
        public static final int share_select=0x7f02002b;
        public static final int share_selector=0x7f02002c;
        public static final int six=0x7f02002d;
        public static final int six_select=0x7f02002e;
        public static final int six_selector=0x7f02002f;
        public static final int splash_screen=0x7f020030;
        public static final int sub_cat_list_ind=0x7f020031;
        public static final int text_color_selector=0x7f020032;
        public static final int three=0x7f020033;
        public static final int three_select=0x7f020034;
        public static final int three_selector=0x7f020035;
        public static final int top_bar=0x7f020036;
        public static final int two=0x7f020037;
        public static final int two_select=0x7f020038;
        public static final int upper_corner_rounded_selected=0x7f020039;
        public static final int upper_corner_selector=0x7f02003a;
    }
    public static final class id {
        public static final int CustomizeDialogLayout=0x7f050000;
        public static final int btn1=0x7f050003;
        public static final int btn2=0x7f050004;
        public static final int btn3=0x7f050005;
        public static final int dividerView=0x7f050002;
        public static final int txtTitle=0x7f050001;
        public static final int adwhirlBar=0x7f050007;
        public static final int mainContainer=0x7f050006;
        public static final int layoutnewspaperrow=0x7f050008;
        public static final int txtnewsPaperName=0x7f050009;
        public static final int newslabel=0x7f05000a;
        public static final int listViewRss=0x7f05000b;
        public static final int relrsslistlayout=0x7f05000c;
        public static final int linearLayout=0x7f05000d;
        public static final int txttitle=0x7f05000e;
        public static final int txtPublishDate=0x7f05000f;
        public static final int txtnewscategories=0x7f050010;
        public static final int mainLayout=0x7f050011;
        public static final int login=0x7f050012;
        public static final int txt=0x7f050013;
        public static final int uploadButton=0x7f050014;
        public static final int requestButton=0x7f050015;
        public static final int postButton=0x7f050016;
        public static final int deletePostButton=0x7f050017;
        public static final int linCategoryLayout=0x7f050018;
        public static final int txtHeaderName=0x7f050019;
        public static final int roundedSubLayout=0x7f05001a;
        public static final int imgViewShare=0x7f05001b;
        public static final int webView=0x7f05001c;
    }
    public static final class layout {
        public static final int customizedialog=0x7f030000;
        public static final int displaynewspaper=0x7f030001;
        public static final int displaynewspaperrow=0x7f030002;
        public static final int displayrsslist=0x7f030003;
        public static final int displayrsslistrow=0x7f030004;
        public static final int displaysubcategory=0x7f030005;
        public static final int face=0x7f030006;
        public static final int main=0x7f030007;
        public static final int roundedlayout=0x7f030008;
        public static final int showwebpage=0x7f030009;
        public static final int splashscreen=0x7f03000a;
    }
    public static final class string {
        public static final int app_name=0x7f040001;
        public static final int feedbackmsg=0x7f040005;
        public static final int hello=0x7f040000;
        public static final int newsDetail=0x7f040007;
        public static final int newsname=0x7f040006;
        public static final int serverError=0x7f040004;
        public static final int strLoading=0x7f040002;
        public static final int strLoadingMsg=0x7f040003;
        public static final int strOk=0x7f040008;
        public static final int strWallUpdated=0x7f040009;
    }
}
