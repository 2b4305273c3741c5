package nz.co.garlerex.android.movie.abc;

/** Ids of the bindable variables and properties, as the data binding compiler would generate them (0 = all). */
public class BR {
    public static final int _all = 0;
    public static final int amount = 2;
    public static final int description = 12;
    public static final int formState = 20;
    public static final int hideToolbarShadow = 25;
    public static final int item = 32;
    public static final int label = 34;
    public static final int menuDrawerViewModel = 37;
    public static final int model = 40;
    public static final int onTicketRemoveTap = 42;
    public static final int points = 55;
    public static final int viewModel = 71;
}
