package com.welrelix.milyonerbilgi;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static int albert = 2131165307;
        public static int aragorsel = 2131165308;
        public static int background = 2131165311;
        public static int buton = 2131165320;
        public static int butonpressed = 2131165321;
        public static int cekil = 2131165322;
        public static int check = 2131165323;
        public static int counterbg = 2131165345;
        public static int homeicon = 2131165353;
        public static int homelogo = 2131165354;
        public static int ic_launcher_background = 2131165365;
        public static int ic_launcher_foreground = 2131165366;
        public static int ikicevap = 2131165376;
        public static int ikicevapa = 2131165377;
        public static int ilber = 2131165378;
        public static int logomilyonerserbest = 2131165380;
        public static int money = 2131165402;
        public static int mute = 2131165440;
        public static int paraagaci = 2131165457;
        public static int phone_icon = 2131165458;
        public static int rdaa = 2131165459;
        public static int rdf = 2131165460;
        public static int rdsa = 2131165461;
        public static int rdt = 2131165462;
        public static int seyirci = 2131165463;
        public static int seyircia = 2131165464;
        public static int telefon = 2131165465;
        public static int telefona = 2131165466;
        public static int trophy = 2131165470;
        public static int unmute = 2131165471;
        public static int userdummy = 2131165472;
        public static int yuzdeelli = 2131165473;
        public static int yuzdeellia = 2131165474;

        private drawable() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131623936;
        public static int ic_launcher_background = 2131623937;
        public static int ic_launcher_foreground = 2131623938;
        public static int ic_launcher_round = 2131623939;

        private mipmap() {
        }
    }

    public static final class string {
        public static int app_name = 2131820572;
        public static int com_google_firebase_crashlytics_mapping_file_id = 2131820593;
        public static int default_web_client_id = 2131820615;
        public static int firebase_database_url = 2131820625;
        public static int game_services_project_id = 2131820626;
        public static int gcm_defaultSenderId = 2131820627;
        public static int google_api_key = 2131820628;
        public static int google_app_id = 2131820629;
        public static int google_crash_reporting_api_key = 2131820630;
        public static int google_storage_bucket = 2131820631;
        public static int interstitial_id = 2131820636;
        public static int leaderboard_id = 2131820638;
        public static int package_name = 2131820757;
        public static int project_id = 2131820764;

        private string() {
        }
    }

    public static final class style {
        public static int Theme_App_Starting = 2131886613;
        public static int Theme_Milyoner = 2131886721;

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2132017152;
        public static int data_extraction_rules = 2132017153;
        public static int network_security_config = 2132017157;

        private xml() {
        }
    }

    public static final class color {
        public static int black = 2131034145;
        public static int ic_launcher_background = 2131034223;
        public static int main_purple = 2131034659;
        public static int purple_200 = 2131034889;
        public static int purple_500 = 2131034890;
        public static int purple_700 = 2131034891;
        public static int teal_200 = 2131034904;
        public static int teal_700 = 2131034905;
        public static int white = 2131034910;

        private color() {
        }
    }

    public static final class font {
        public static int inter_black = 2131230720;
        public static int inter_bold = 2131230721;
        public static int inter_extrabold = 2131230722;
        public static int inter_extralight = 2131230723;
        public static int inter_light = 2131230724;
        public static int inter_medium = 2131230725;
        public static int inter_regular = 2131230726;
        public static int inter_semibold = 2131230727;
        public static int inter_thin = 2131230728;

        private font() {
        }
    }

    public static final class raw {
        public static int barajbir = 2131755008;
        public static int correct = 2131755009;
        public static int fifty = 2131755010;
        public static int fonbir = 2131755013;
        public static int foniki = 2131755014;
        public static int fonuc = 2131755015;
        public static int intro = 2131755016;
        public static int lose = 2131755017;
        public static int question = 2131755018;
        public static int start = 2131755019;

        private raw() {
        }
    }
}
