package com.selberen.fsa.core.ui;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int colorPrimary = 2131034159;
        public static final int colorSecondary = 2131034160;
        public static final int green = 2131034218;
        public static final int lightGreen = 2131034222;
        public static final int lightRed = 2131034223;
        public static final int lightYellow = 2131034224;
        public static final int red = 2131034863;
        public static final int white = 2131034880;
        public static final int yellow = 2131034881;

        private color() {
        }
    }

    public static final class drawable {
        public static final int alert_icon = 2131165305;
        public static final int app_logo = 2131165306;
        public static final int arrow_back = 2131165307;
        public static final int arrow_right = 2131165308;
        public static final int calendar = 2131165309;
        public static final int check = 2131165323;
        public static final int checkmark = 2131165324;
        public static final int circularmarker = 2131165325;
        public static final int current_marker = 2131165345;
        public static final int empty_image_placeholder = 2131165351;
        public static final int eye = 2131165352;
        public static final int eye_off = 2131165353;
        public static final int file_text = 2131165354;
        public static final int help_circle = 2131165357;
        public static final int location = 2131165380;
        public static final int log_out = 2131165381;
        public static final int mail = 2131165393;
        public static final int maximize = 2131165426;
        public static final int navigation = 2131165465;
        public static final int phone = 2131165481;
        public static final int phone_call = 2131165482;
        public static final int plus = 2131165483;
        public static final int settings = 2131165484;
        public static final int static_street_image = 2131165485;
        public static final int user = 2131165491;
        public static final int user_status = 2131165492;

        private drawable() {
        }
    }

    public static final class font {
        public static final int montserrat_semibold = 2131230720;
        public static final int prompt_regular = 2131230721;
        public static final int prompt_semibold = 2131230722;

        private font() {
        }
    }

    public static final class raw {
        public static final int clock_anim = 2131755008;
        public static final int loading_anim = 2131755011;

        private raw() {
        }
    }

    public static final class string {
        public static final int account_is_deactivated = 2131820572;
        public static final int add = 2131820573;
        public static final int add_line_item = 2131820574;
        public static final int add_new_note = 2131820575;
        public static final int add_new_photo = 2131820576;
        public static final int add_signature = 2131820577;
        public static final int amount = 2131820578;
        public static final int amount_payable = 2131820579;
        public static final int attach_photos = 2131820583;
        public static final int attachments = 2131820584;
        public static final int awaiting_payment = 2131820585;
        public static final int back = 2131820586;
        public static final int back_to_login = 2131820587;
        public static final int cancel = 2131820601;
        public static final int check_job_details = 2131820605;
        public static final int checking_sync_data = 2131820606;
        public static final int clear = 2131820607;
        public static final int clear_signature = 2131820608;
        public static final int clearing_data = 2131820610;
        public static final int close = 2131820611;
        public static final int collect_signature = 2131820614;
        public static final int complete = 2131820634;
        public static final int complete_job = 2131820635;
        public static final int complete_job_confirmation_message = 2131820636;
        public static final int confirm = 2131820637;
        public static final int confirm_payment = 2131820638;
        public static final int confirm_update_status_message = 2131820639;
        public static final int confirm_update_status_title = 2131820640;
        public static final int create_invoice = 2131820641;
        public static final int current_location = 2131820642;
        public static final int dash = 2131820643;
        public static final int date = 2131820644;
        public static final int date_paid = 2131820645;
        public static final int date_sent = 2131820646;
        public static final int delete = 2131820651;
        public static final int delete_photo = 2131820652;
        public static final int delete_photo_confirmation_message = 2131820653;
        public static final int delete_work_type_item_confirmation_message = 2131820654;
        public static final int deposit = 2131820655;
        public static final int description = 2131820656;
        public static final int device_offline_cannot_reschedule = 2131820657;
        public static final int dialog_permission_message = 2131820658;
        public static final int dollar_sign = 2131820659;
        public static final int downloading_customer_data = 2131820660;
        public static final int downloading_fsa_user_data = 2131820661;
        public static final int downloading_invoice = 2131820662;
        public static final int downloading_schedule_data = 2131820663;
        public static final int downloading_service_loc_data = 2131820664;
        public static final int downloading_work_request_data = 2131820665;
        public static final int downloading_work_type_item_data = 2131820666;
        public static final int downloading_work_types = 2131820667;
        public static final int due_date = 2131820669;
        public static final int duration = 2131820670;
        public static final int edit = 2131820671;
        public static final int edit_line_item = 2131820672;
        public static final int edit_note = 2131820673;
        public static final int email_error_message = 2131820674;
        public static final int empty_field_message = 2131820675;
        public static final int empty_image = 2131820676;
        public static final int end_lunch = 2131820677;
        public static final int enter_your_details_to_login = 2131820678;
        public static final int enter_your_username = 2131820679;
        public static final int error = 2131820680;
        public static final int error_create_invoice_unstarted_job = 2131820682;
        public static final int error_generic_message = 2131820683;
        public static final int error_generic_network_unavailable_message = 2131820684;
        public static final int error_generic_title = 2131820685;
        public static final int error_short_generic_message = 2131820687;
        public static final int estimate = 2131820688;
        public static final int estimate_work_request_number = 2131820689;
        public static final int estimated_time = 2131820690;
        public static final int estimated_time_invalid = 2131820691;
        public static final int estimated_time_placeholder = 2131820692;
        public static final int estimates = 2131820693;
        public static final int failed_to_load = 2131820697;
        public static final int field_required = 2131820700;
        public static final int forgot_password = 2131820701;
        public static final int forgot_password_bar_title = 2131820702;
        public static final int forgot_password_instructions = 2131820703;
        public static final int friday = 2131820704;
        public static final int get_status_error_message = 2131820706;
        public static final int go_to_settings = 2131820707;
        public static final int grant_permission = 2131820712;
        public static final int has_been_added_to_your_schedule = 2131820713;
        public static final int has_been_removed_from_your_schedule = 2131820714;
        public static final int helcim_integration_error = 2131820715;
        public static final int help = 2131820716;
        public static final int hide_password = 2131820718;
        public static final int image_uploaded_successfully = 2131820720;
        public static final int invalid_coordinates_error_message = 2131820723;
        public static final int invalid_date = 2131820725;
        public static final int invalid_time = 2131820726;
        public static final int invalid_user_session_found = 2131820727;
        public static final int invoice = 2131820728;
        public static final int invoice_details = 2131820729;
        public static final int invoice_items = 2131820730;
        public static final int invoice_sent = 2131820731;
        public static final int invoice_sent_message = 2131820732;
        public static final int item = 2131820733;
        public static final int items = 2131820735;
        public static final int job_completed = 2131820739;
        public static final int job_completed_successfully = 2131820740;
        public static final int job_work_request_number = 2131820741;
        public static final int jobs = 2131820742;
        public static final int line_item_added_successfully = 2131820743;
        public static final int line_item_deleted_successfully = 2131820744;
        public static final int line_item_edited_successfully = 2131820745;
        public static final int line_item_updated_successfully = 2131821099;
        public static final int login = 2131820746;
        public static final int login_invalid = 2131820747;
        public static final int logo = 2131820748;
        public static final int logout = 2131820749;
        public static final int mark_as_paid = 2131820855;
        public static final int maximize_image = 2131820878;
        public static final int missing_camera_storage_permission = 2131820879;
        public static final int missing_data_selected_item = 2131820880;
        public static final int missing_hours_on_started_job = 2131820881;
        public static final int missing_location_permission = 2131820882;
        public static final int monday = 2131820883;
        public static final int network_unavailable = 2131820947;
        public static final int no = 2131820951;
        public static final int no_description = 2131820952;
        public static final int no_error_message = 2131820953;
        public static final int no_estimates_found = 2131820954;
        public static final int no_files_Attached = 2131820955;
        public static final int no_internet_skip_syncing = 2131820956;
        public static final int no_jobs_found = 2131820957;
        public static final int no_notes_found = 2131820959;
        public static final int no_notifications = 2131820960;
        public static final int no_payments_available = 2131820961;
        public static final int no_photos_found = 2131820962;
        public static final int no_schedule = 2131820963;
        public static final int no_signatures_found = 2131820964;
        public static final int none_status = 2131820965;
        public static final int note_added_successfully = 2131820967;
        public static final int note_edit_successfully = 2131820968;
        public static final int note_type = 2131820969;
        public static final int notes = 2131820970;
        public static final int notification_permission_not_granted = 2131820971;
        public static final int notifications = 2131820972;
        public static final int number_placeholder = 2131820973;
        public static final int off_duty = 2131820974;
        public static final int ok = 2131820975;
        public static final int on_duty = 2131820976;
        public static final int overdue = 2131820977;
        public static final int password = 2131820978;
        public static final int password_reset_success_message = 2131820979;
        public static final int pause = 2131820985;
        public static final int pause_confirmation_message = 2131820986;
        public static final int pay = 2131820987;
        public static final int payment_amount_invalid = 2131820988;
        public static final int payment_cannot_exceed_invoice = 2131820989;
        public static final int payment_error_message = 2131820990;
        public static final int payment_has_been_completed = 2131820991;
        public static final int payment_history = 2131820992;
        public static final int photos = 2131820993;
        public static final int preview_invoice = 2131820994;
        public static final int price_placeholder = 2131820995;
        public static final int privacy_policy = 2131820996;
        public static final int quantity = 2131820998;
        public static final int quickbooks_balance = 2131820999;
        public static final int remaining_balance = 2131821002;
        public static final int remember_me = 2131821003;
        public static final int reschedule = 2131821004;
        public static final int resume = 2131821005;
        public static final int resume_confirmation_message = 2131821006;
        public static final int retry = 2131821007;
        public static final int saturday = 2131821008;
        public static final int save = 2131821009;
        public static final int saved_signature_successfully = 2131821010;
        public static final int schedule = 2131821017;
        public static final int send_invoice = 2131821023;
        public static final int send_invoice_error_message = 2131821024;
        public static final int sent_invoice = 2131821025;
        public static final int server_unavailable_skip_syncing = 2131821026;
        public static final int server_unavailable_your_currently_offline = 2131821027;
        public static final int session_expire_message = 2131821030;
        public static final int session_expire_title = 2131821031;
        public static final int settings = 2131821032;
        public static final int show_password = 2131821033;
        public static final int show_totals = 2131821034;
        public static final int signature = 2131821037;
        public static final int signature_is_required = 2131821038;
        public static final int skip = 2131821039;
        public static final int start = 2131821040;
        public static final int start_lunch = 2131821041;
        public static final int status = 2131821045;
        public static final int street_view = 2131821047;
        public static final int sub_total = 2131821048;
        public static final int submit = 2131821049;
        public static final int success_invoice_created = 2131821050;
        public static final int sunday = 2131821051;
        public static final int syncing_done = 2131821053;
        public static final int tax = 2131821055;
        public static final int tax_percentage = 2131821056;
        public static final int taxable = 2131821057;
        public static final int taxable_invoice = 2131821058;
        public static final int technician = 2131821059;
        public static final int terms_of_use = 2131821061;
        public static final int thursday = 2131821062;
        public static final int time = 2131821063;
        public static final int todays_visits = 2131821064;
        public static final int total = 2131821067;
        public static final int total_payments = 2131821068;
        public static final int tuesday = 2131821070;
        public static final int type = 2131821071;
        public static final int unable_to_complete_job = 2131821072;
        public static final int unable_to_connect = 2131821073;
        public static final int unable_to_fetch_location = 2131821074;
        public static final int unable_to_get_route_line = 2131821075;
        public static final int unit_price = 2131821076;
        public static final int update_invoice = 2131821079;
        public static final int update_status_success_message = 2131821080;
        public static final int updated_invoice = 2131821081;
        public static final int uploading_customer_data = 2131821082;
        public static final int uploading_schedule_data = 2131821083;
        public static final int uploading_service_loc_data = 2131821084;
        public static final int uploading_work_request_data = 2131821085;
        public static final int uploading_work_type_item_data = 2131821086;
        public static final int user_data_conflict = 2131821087;
        public static final int user_data_conflict_message = 2131821088;
        public static final int username = 2131821089;
        public static final int value_must_be_greater_than_0 = 2131821090;
        public static final int view_in_google_maps = 2131821091;
        public static final int view_note = 2131821092;
        public static final int wait_for_upload_to_finish = 2131821093;
        public static final int wednesday = 2131821094;
        public static final int work_details = 2131821095;
        public static final int yes = 2131821096;
        public static final int your_currently_offline = 2131821097;
        public static final int your_now_online = 2131821098;

        private string() {
        }
    }

    public static final class style {
        public static final int AppThemeDialog = 2131886089;
        public static final int CalendarViewCustom = 2131886362;

        private style() {
        }
    }
}
