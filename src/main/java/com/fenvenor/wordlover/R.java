package com.fenvenor.wordlover;

public final class R {
    public static final class anim {
        public static final int push_left_in=0x7f040000;
        public static final int push_left_out=0x7f040001;
        public static final int push_right_in=0x7f040002;
        public static final int push_right_out=0x7f040003;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int background=0x7f020000;
        public static final int banner_bg=0x7f020001;
        public static final int banner_bg_night=0x7f020002;
        public static final int banner_left_btn=0x7f020003;
        public static final int banner_right_btn=0x7f020004;
        public static final int banner_right_btn_highlight=0x7f020005;
        public static final int banner_right_btn_night_highlight=0x7f020006;
        public static final int banner_right_btn_night_normal=0x7f020007;
        public static final int banner_right_btn_normal=0x7f020008;
        public static final int button_connectus=0x7f020009;
        public static final int button_enter_library=0x7f02000a;
        public static final int button_preference=0x7f02000b;
        public static final int button_recommend=0x7f02000c;
        public static final int button_right_banner=0x7f02000d;
        public static final int button_right_banner_night=0x7f02000e;
        public static final int button_select_library=0x7f02000f;
        public static final int button_starred=0x7f020010;
        public static final int button_wordcard=0x7f020011;
        public static final int button_wordlist=0x7f020012;
        public static final int checkbox_new=0x7f020013;
        public static final int checkbox_new_mul=0x7f020014;
        public static final int checkbox_selected=0x7f020015;
        public static final int checkbox_selected_multiple=0x7f020016;
        public static final int checkbox_unselected=0x7f020017;
        public static final int checkbox_unselected_multiple=0x7f020018;
        public static final int commends=0x7f020019;
        public static final int connactus=0x7f02001a;
        public static final int connactus_highlight=0x7f02001b;
        public static final int cornered_background=0x7f02001c;
        public static final int cornucopia=0x7f02001d;
        public static final int detail_default=0x7f02001e;
        public static final int developer_info=0x7f02001f;
        public static final int enterlibrary=0x7f020020;
        public static final int enterlibrary_highlight=0x7f020021;
        public static final int gre_book=0x7f020022;
        public static final int gre_book_shadow=0x7f020023;
        public static final int ic_launcher=0x7f020024;
        public static final int icon=0x7f020025;
        public static final int icon_114=0x7f020026;
        public static final int icon_72=0x7f020027;
        public static final int indexbackground=0x7f020028;
        public static final int iphone_app_table_background=0x7f020029;
        public static final int preference=0x7f02002a;
        public static final int preference_highlight=0x7f02002b;
        public static final int recommend2friend=0x7f02002c;
        public static final int recommend2friend_highlight=0x7f02002d;
        public static final int selectlibrary=0x7f02002e;
        public static final int selectlibrary_highlight=0x7f02002f;
        public static final int star_selected=0x7f020030;
        public static final int star_unselected=0x7f020031;
        public static final int starred=0x7f020032;
        public static final int starred_highlight=0x7f020033;
        public static final int starredlist=0x7f020034;
        public static final int startup=0x7f020035;
        public static final int title=0x7f020036;
        public static final int wheel_bg=0x7f020037;
        public static final int wheel_val=0x7f020038;
        public static final int wordcard=0x7f020039;
        public static final int wordcard_highlight=0x7f02003a;
        public static final int wordcardbg=0x7f02003b;
        public static final int wordcardbg_night=0x7f02003c;
        public static final int wordcards=0x7f02003d;
        public static final int wordlibrary=0x7f02003e;
        public static final int wordlist=0x7f02003f;
        public static final int wordlist_highlight=0x7f020040;
    }
    public static final class id {
        public static final int ViewFlipper01=0x7f070020;
        public static final int banner=0x7f07001f;
        public static final int card_title=0x7f070001;
        public static final int cb1=0x7f070011;
        public static final int cb1_row=0x7f07000c;
        public static final int cb2=0x7f070013;
        public static final int cb2_row=0x7f070012;
        public static final int cb3=0x7f070015;
        public static final int cb3_row=0x7f070014;
        public static final int cb4=0x7f070017;
        public static final int cb4_row=0x7f070016;
        public static final int check_nd=0x7f070019;
        public static final int check_nm=0x7f07001b;
        public static final int checkbox=0x7f070035;
        public static final int clear_starred=0x7f07001c;
        public static final int connect=0x7f070033;
        public static final int cornucopia_addr=0x7f070003;
        public static final int detail=0x7f070027;
        public static final int edit_button=0x7f07001d;
        public static final int email_addr=0x7f070002;
        public static final int enterlibrary=0x7f070031;
        public static final int l3k=0x7f07000f;
        public static final int l3k_cb=0x7f070010;
        public static final int label=0x7f070022;
        public static final int left=0x7f070025;
        public static final int lib_button=0x7f070004;
        public static final int libraryCapacity=0x7f07002a;
        public static final int libraryName=0x7f070029;
        public static final int list=0x7f070009;
        public static final int list_header_title=0x7f070007;
        public static final int list_item_title=0x7f070008;
        public static final int night_mode=0x7f07001a;
        public static final int no_detail=0x7f070018;
        public static final int phonetic=0x7f070023;
        public static final int preference=0x7f070030;
        public static final int progressBar1=0x7f07000b;
        public static final int recommend=0x7f070032;
        public static final int return_button=0x7f070000;
        public static final int right=0x7f070028;
        public static final int scrollview=0x7f070026;
        public static final int searchBtn=0x7f07000e;
        public static final int searchEdit=0x7f07000d;
        public static final int selectlibrary=0x7f07002f;
        public static final int slist=0x7f07001e;
        public static final int star=0x7f070024;
        public static final int starredListBtn=0x7f07002e;
        public static final int starredListCount=0x7f07002b;
        public static final int unit=0x7f07000a;
        public static final int wordCardBtn=0x7f07002c;
        public static final int wordCardView=0x7f070021;
        public static final int wordListBtn=0x7f07002d;
        public static final int wordindexview=0x7f070006;
        public static final int wordlabel=0x7f070034;
        public static final int wordlistview=0x7f070005;
    }
    public static final class layout {
        public static final int contact_us=0x7f030000;
        public static final int list_all=0x7f030001;
        public static final int list_header=0x7f030002;
        public static final int list_item=0x7f030003;
        public static final int listpicker=0x7f030004;
        public static final int main=0x7f030005;
        public static final int preference=0x7f030006;
        public static final int searchview=0x7f030007;
        public static final int select_library=0x7f030008;
        public static final int settings=0x7f030009;
        public static final int starredlist=0x7f03000a;
        public static final int switcher=0x7f03000b;
        public static final int wordcard=0x7f03000c;
        public static final int wordlibrary_main=0x7f03000d;
        public static final int wordlover_main=0x7f03000e;
        public static final int wordrow=0x7f03000f;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
        public static final int app_version=0x7f050002;
        public static final int email_text=0x7f050001;
    }
    public static final class style {
        public static final int MyCheckBox=0x7f060000;
        public static final int MyCheckBoxMultiple=0x7f060001;
    }
}
