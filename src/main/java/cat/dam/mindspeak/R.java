package cat.dam.mindspeak;

public final class R {
  private R() {}

  public static final class color {
    public static int black = 2131099681;
    public static int ic_logo_background = 2131099724;
    public static int purple_200 = 2131099747;
    public static int purple_500 = 2131099748;
    public static int purple_700 = 2131099749;
    public static int teal_200 = 2131099762;
    public static int teal_700 = 2131099763;
    public static int white = 2131099768;

    private color() {}
  }
  public static final class drawable {
    public static int aguantar = 2131230800;
    public static int alert = 2131230801;
    public static int ansioso = 2131230802;
    public static int arrow_back = 2131230803;
    public static int audio = 2131230804;
    public static int breath1 = 2131230805;
    public static int cam = 2131230814;
    public static int circulo = 2131230815;
    public static int circulo2 = 2131230816;
    public static int enfadado = 2131230836;
    public static int expirar = 2131230918;
    public static int feliz = 2131230919;
    public static int girllogin = 2131230920;
    public static int grafic = 2131230923;
    public static int heartplus = 2131230924;
    public static int heartwind = 2131230925;
    public static int history_icon = 2131230926;
    public static int home = 2131230927;
    public static int ic_launcher_background = 2131230934;
    public static int ic_launcher_foreground = 2131230935;
    public static int ic_logo_background = 2131230936;
    public static int inspirar = 2131230940;
    public static int lapiz_icon = 2131230941;
    public static int logo = 2131230942;
    public static int miedoso = 2131230943;
    public static int persona_settings_user = 2131230957;
    public static int placeholder = 2131230958;
    public static int settings = 2131230959;
    public static int tablet = 2131230960;
    public static int trash = 2131230964;
    public static int triste = 2131230965;
    public static int upload = 2131230966;
    public static int user_icon = 2131230967;
    public static int video = 2131230968;

    private drawable() {}
  }
  public static final class mipmap {
    public static int ic_logo = 2131623936;
    public static int ic_logo_foreground = 2131623937;
    public static int ic_logo_round = 2131623938;

    private mipmap() {}
  }
  public static final class string {
    public static int Emotions = 2131820544;
    public static int activities = 2131820572;
    public static int add_activity = 2131820573;
    public static int add_audio = 2131820574;
    public static int add_image = 2131820575;
    public static int add_img = 2131820576;
    public static int add_rescurse = 2131820577;
    public static int add_user = 2131820578;
    public static int add_video = 2131820579;
    public static int alert = 2131820580;
    public static int app_name = 2131820584;
    public static int assignment_users = 2131820585;
    public static int audio = 2131820586;
    public static int cam = 2131820594;
    public static int cancel = 2131820595;
    public static int check = 2131820849;
    public static int close = 2131820596;
    public static int configuration = 2131820617;
    public static int confirm = 2131820618;
    public static int confirm_password = 2131820619;
    public static int consult_history = 2131820620;
    public static int contact_info = 2131820621;
    public static int create_account = 2131820623;
    public static int date = 2131820624;
    public static int date_2 = 2131820625;
    public static int date_history = 2131820626;
    public static int default_web_client_id = 2131820629;
    public static int delete_img = 2131820630;
    public static int description_img = 2131820631;
    public static int do_homework = 2131820632;
    public static int edit = 2131820634;
    public static int email = 2131820850;
    public static int emotion_angry = 2131820635;
    public static int emotion_anxious = 2131820636;
    public static int emotion_distribution = 2131820637;
    public static int emotion_fear = 2131820638;
    public static int emotion_happy = 2131820639;
    public static int emotion_recorded = 2131820640;
    public static int emotion_sad = 2131820641;
    public static int emotional_state = 2131820642;
    public static int emotions = 2131820643;
    public static int emotions_history = 2131820644;
    public static int error_upload_icon = 2131820645;
    public static int evaluation = 2131820646;
    public static int evaluation_2 = 2131820647;
    public static int evaluation_history = 2131820648;
    public static int exercicie_1 = 2131820649;
    public static int exercicie_title = 2131820650;
    public static int exhale = 2131820651;
    public static int forget_password = 2131820707;
    public static int gallery = 2131820708;
    public static int gcm_defaultSenderId = 2131820709;
    public static int google_api_key = 2131820710;
    public static int google_app_id = 2131820711;
    public static int google_crash_reporting_api_key = 2131820712;
    public static int google_storage_bucket = 2131820713;
    public static int grafic = 2131820714;
    public static int history = 2131820715;
    public static int history_emotions = 2131820716;
    public static int hold = 2131820717;
    public static int how_do_you_feel = 2131820718;
    public static int how_feel = 2131820719;
    public static int how_feel_2 = 2131820720;
    public static int how_im_feeling = 2131820721;
    public static int i_want_express = 2131820722;
    public static int img = 2131820723;
    public static int inhale = 2131820726;
    public static int legend = 2131820727;
    public static int loading_emotions = 2131820728;
    public static int login = 2131820729;
    public static int logout = 2131820730;
    public static int mail_user = 2131820788;
    public static int manage_users = 2131820789;
    public static int name = 2131820790;
    public static int name_settings = 2131820791;
    public static int no_available = 2131820793;
    public static int no_emotions_found = 2131820794;
    public static int no_recent_records = 2131820795;
    public static int no_resource_dispo = 2131820796;
    public static int not_emotions_registry = 2131820797;
    public static int number = 2131820799;
    public static int password = 2131820800;
    public static int profile_pic = 2131820801;
    public static int project_id = 2131820802;
    public static int recent_records = 2131820805;
    public static int relax_together = 2131820806;
    public static int remember = 2131820807;
    public static int resource_audio = 2131820808;
    public static int resource_image = 2131820809;
    public static int resource_type = 2131820810;
    public static int resource_video = 2131820811;
    public static int resurces = 2131820812;
    public static int save = 2131820813;
    public static int save_2 = 2131820814;
    public static int select_a_user = 2131820816;
    public static int select_resource_type = 2131820817;
    public static int select_user = 2131820818;
    public static int space_for_the_kids = 2131820820;
    public static int stats_title = 2131820824;
    public static int succesful = 2131820851;
    public static int surname = 2131820826;
    public static int surname_settings = 2131820827;
    public static int telephone = 2131820830;
    public static int text_update_good = 2131820832;
    public static int update_succes = 2131820835;
    public static int update_profile_successful = 2131820852;
    public static int upload = 2131820836;
    public static int upload_resource = 2131820837;
    public static int uploading = 2131820838;
    public static int user_analyze = 2131820839;
    public static int user_icon = 2131820840;
    public static int user_type = 2131820841;
    public static int username = 2131820842;
    public static int valoration = 2131820843;
    public static int vid = 2131820844;
    public static int watch_history = 2131820845;
    public static int watch_res = 2131820846;
    public static int welcome = 2131820847;
    public static int welcome2 = 2131820848;

    private string() {}
  }
  public static final class style {
    public static int Theme_MindSpeak = 2131886384;

    private style() {}
  }
  public static final class xml {
    public static int backup_rules = 2132017152;
    public static int data_extraction_rules = 2132017153;
    public static int file_paths = 2132017154;

    private xml() {}
  }
}
