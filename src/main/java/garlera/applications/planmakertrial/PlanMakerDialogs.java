/*
 * Builds and fills the spreadsheet app's dialogs from byte buffers of strings, and sends the
 * user's choices back to the dialog host as bytes. setupDialog strips an 8-byte header from the
 * buffer and handles each dialog id in one of two ways. Some dialogs have their widgets filled
 * here: options, number format, sort, page setup, cell alignment, name, search, border and
 * function. Others only get DialogManager's static input fields set. While a dialog is filled, the
 * widgets whose values must be returned are collected in viewList, and onClick encodes them in
 * that order on OK. handleMessage and queryState drive the edit strip and worksheet strip that the
 * constructor finds in the main activity.
 */
package garlera.applications.planmakertrial;

import android.app.AlertDialog;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Vector;

import garlera.applications.allmakers.AppSpecifics;
import garlera.applications.allmakers.DialogManager;
import garlera.applications.allmakers.DialogParams;
import garlera.applications.allmakers.EditNumeric;
import garlera.applications.allmakers.MainGarleRaClass;
import garlera.applications.allmakers.PaperOrientation;
import garlera.applications.allmakers.PaperSize;
import garlera.applications.allmakers.ValueConverter;
import garlera.applications.filemanager.StringList;

/**
 * Serves as its own click, focus, item-click and item-selected listener. Each handler therefore
 * tells its source apart by view id, or by dialogId, the id of the dialog set up last. The number
 * format fields are shared by onItemSelected and the update helpers, and they hold the state of
 * one dialog at a time.
 */
public final class PlanMakerDialogs extends AppSpecifics implements View.OnClickListener, View.OnFocusChangeListener, AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener {
	/**
	 * Dialog ids arrive as resourceId in setupDialog and as id in getDialogLayout. The same values
	 * are compared with dialogId in onClick and onItemClick.
	 */
	private static final int ID_DIALOG_BORDER = 2012;
	private static final int ID_DIALOG_CELLALIGN = 2017;
	private static final int ID_DIALOG_COLORPICKER = 2011;
	private static final int ID_DIALOG_DELETE_VIEW = 2006;
	private static final int ID_DIALOG_DELETE_WORKSHEET = 2005;
	private static final int ID_DIALOG_FUNCTION = 1000;
	private static final int ID_DIALOG_FUNCTION2 = 2013;
	private static final int ID_DIALOG_GOTO_VIEW = 2007;
	private static final int ID_DIALOG_INSERT_WORKSHEET = 2003;
	private static final int ID_DIALOG_NAME = 6000;
	private static final int ID_DIALOG_NUMBERFORMAT = 2009;
	private static final int ID_DIALOG_OPTIONS = 2008;
	private static final int ID_DIALOG_PAGESETUP = 2015;
	private static final int ID_DIALOG_SAVE_VIEW = 2014;
	private static final int ID_DIALOG_SEARCH = 2001;
	private static final int ID_DIALOG_SEARCH_REPLACE = 2002;
	private static final int ID_DIALOG_SORT = 2018;
	private static final int ID_DIALOG_TEXTDOCUMENT = 2099;
	/**
	 * Reset to false each time the page setup dialog is filled.
	 */
	public static boolean keepTypedPaperSize = false;
	/**
	 * The number format category whose sections are on display. showNumberFormatFields compares a
	 * new position against it, so it must be updated only after that call.
	 */
	private int currentCategory;
	/**
	 * Sample format names used by updateSampleSpinner, which fills the sample spinner from them
	 * when the category lacks flag 32768.
	 */
	private ArrayList<String> sampleFormatNames;
	/**
	 * The sample spinner's selection while it shows the per-language lists (flag 32768).
	 * sampleSelectionAlt holds the selection for the plain sample list, so switching categories
	 * restores each list's own choice.
	 */
	private int sampleSelection;
	private int sampleSelectionAlt;
	/**
	 * Selected currency, used as the index into decimalDefaults, currencyFormatCounts and
	 * currencyFormatLists. It is kept at 0 or above when it is filled.
	 */
	private int currencyIndex;
	/**
	 * A countdown that keeps the received decimal places while the dialog opens. It starts at 3,
	 * and the decimal field is overwritten with the currency default only once it has reached zero
	 * inside updateCurrencyFormatSpinner.
	 */
	private int decimalRefreshCounter;
	/**
	 * Default decimal places for each currency, in the order of the currency spinner.
	 */
	private int[] decimalDefaults;
	/**
	 * currencyFormatCounts[i] gives the number of format names stored in currencyFormatLists[i]
	 * for currency i.
	 */
	private int[] currencyFormatCounts;
	private ArrayList<String>[] currencyFormatLists;
	/**
	 * Number of live entries in customFormatNames. deleteCustomFormat lowers it by one for each
	 * entry it removes.
	 */
	private int customFormatCount;
	/**
	 * The selected custom format. updateCustomFormatSpinner restores the spinner to this position
	 * and uses it to decide whether delete is enabled.
	 */
	private int customFormatIndex;
	private ArrayList<String> customFormatNames;
	/**
	 * Received flag. When false, the delete button stays disabled and deleteCustomFormat does
	 * nothing.
	 */
	private boolean customFormatDeletable;
	/**
	 * Entries below this index are never deleted and never enable the delete button.
	 */
	private int customFormatFixedCount;
	/**
	 * Sort dialog labels received in setupDialog. refreshWhatSpinners reuses them each time it
	 * rebuilds the spinners for the current mode and heading choice.
	 */
	private String sortPrimaryLabel;
	private String sortSecondaryLabel;
	private String rowByRowLabel;
	private String columnByColumnLabel;
	private String headingLabel;
	private String sortOptionLabel;
	private String sortNoneLabel;
	private String sortAscDescLabel;
	private String columnLabelPrefix;
	/**
	 * Cell alignment check states as received, where 1 means checked. A joinCellsFlag of 3 also
	 * hides the join box.
	 */
	public int joinCellsFlag;
	public int verticalTextFlag;
	public int wrapTextFlag;
	/**
	 * Bit flags per category. They decide which sections of the number format dialog are visible
	 * and which sample list is used.
	 */
	private int[] categoryFlags;
	/**
	 * Sample formats per language, indexed by languageIndex. sampleCounts[i] gives how many
	 * entries sampleLists[i] holds.
	 */
	private int[] sampleCounts;
	private ArrayList<String>[] sampleLists;
	/**
	 * Number of entries read into sampleFormatNames.
	 */
	private int sampleFormatCount;
	/**
	 * Dialog set up last. onClick and onItemClick close it through appHost.
	 */
	AlertDialog currentDialog;
	private DialogManager appHost;
	/**
	 * Sort dialog widgets, kept as fields so that refreshWhatSpinners and the sort listeners reach
	 * the same instances.
	 */
	RadioButton rowByRowRadio;
	Spinner sortSpinner1;
	Spinner sortSpinner2;
	/**
	 * Function dialog state, built in setupDialog for the function and text document ids.
	 */
	FunctionListHolder functionListHolder;
	CheckBox headingCheckBox;
	EditText formulaEdit;
	TextView descriptionText;
	/**
	 * Strips looked up once in the constructor and driven by handleMessage and queryState.
	 */
	private PmEditStrip editStrip;
	private WorkSheetsStrip worksheetsStrip;
	private Spinner funcTypeSpinner;
	Spinner funcListSpinner;
	/**
	 * Id of the dialog set up last. It decides how onClick encodes the OK result and whether
	 * onItemClick reacts.
	 */
	private int dialogId;
	/**
	 * Index of the language whose sample list the sample spinner shows. It is set from the
	 * received strings and from the language spinner.
	 */
	private int languageIndex = 0;
	/**
	 * Widgets whose values onClick sends, in the order they are sent. Each dialog filler rebuilds
	 * this list.
	 */
	private ArrayList<View> viewList = new ArrayList();
	private RadioButton columnByColumnRadio;
	/**
	 * Row and column ranges of the sort area from the received values. Row-by-row mode lists the
	 * columnRange and column-by-column mode lists the rowRange.
	 */
	private int rowRangeStart;
	private int rowRangeEnd;
	private int columnRangeStart;
	private int columnRangeEnd;
	/**
	 * Heading strings that follow the sort parameters. A first block of columnRangeEnd -
	 * columnRangeStart + 1 names serves row-by-row mode, and the column-by-column names come after
	 * it.
	 */
	private StringList sortDataHolder;
	CheckBox descending1CheckBox;
	CheckBox descending2CheckBox;
	CheckBox caseSensitiveBox;
	CheckBox includeFormatBox;
	private AlertDialog ownerDialog;
	/**
	 * True only while setupDialog fills the sort dialog.
	 */
	protected boolean busy;
	/**
	 * Drawable for each strip item id, 39 in all. getStripIcon indexes this array directly with
	 * the id.
	 */
	private static final int stripIconIds[] = {
			R.drawable.strip_main_file,
			R.drawable.strip_main_edit,
			R.drawable.strip_main_format,
			R.drawable.strip_main_worksheet,
			R.drawable.strip_main_kbd,
			R.drawable.strip_file_new,
			R.drawable.strip_file_open,
			R.drawable.strip_file_save,
			R.drawable.strip_file_saveas,
			R.drawable.strip_file_pdfexp,
			R.drawable.strip_edit_undo,
			R.drawable.strip_edit_redo,
			R.drawable.strip_edit_cut,
			R.drawable.strip_edit_copy,
			R.drawable.strip_edit_paste,
			R.drawable.strip_edit_search,
			R.drawable.strip_edit_goto,
			R.drawable.strip_main_zoom,
			R.drawable.strip_extra_freeze,
			R.drawable.strip_main_headers,
			R.drawable.strip_format_cell,
			R.drawable.strip_extra_cellalign,
			R.drawable.strip_format_borders,
			R.drawable.strip_format_shade,
			R.drawable.strip_extra_functioninsert,
			R.drawable.strip_extra_sort,
			R.drawable.strip_extra_newcomment,
			R.drawable.strip_worksheet_insert,
			R.drawable.strip_worksheet_delete,
			R.drawable.strip_worksheet_prev,
			R.drawable.strip_worksheet_goto,
			R.drawable.strip_worksheet_next,
			R.drawable.strip_extra_pref,
			R.drawable.strip_main_help,
			R.drawable.strip_edit_select,
			R.drawable.strip_format_face,
			R.drawable.strip_format_size,
			R.drawable.strip_format_style,
			R.drawable.strip_format_underline
	};

	/**
	 * Finds both strips in the main activity, so that activity's layout must already be set.
	 * setup() runs on the edit strip once, at construction.
	 */
	PlanMakerDialogs(DialogManager host) {
		appCode = 9437184;
		appHost = host;
		editStrip = (PmEditStrip) MainGarleRaClass.thisClass.findViewById(R.id.PlanMakerStrip);
		editStrip.setup();
		worksheetsStrip = (WorkSheetsStrip) MainGarleRaClass.thisClass.findViewById(R.id.WorkSheetsStrip);
	}

	/**
	 * Labels the layout's cancel button and binds it to a CancelClickListener tied to the given
	 * dialog, instead of this class's onClick. It then returns the button.
	 */
	private Button addCancelButton(AlertDialog alertDialog, View view, String buttonLabel) {
		Button closeBtn = (Button) view.findViewById(R.id.ButtonCancel);
		closeBtn.setText(buttonLabel);
		closeBtn.setOnClickListener(new CancelClickListener(this, alertDialog));
		return closeBtn;
	}

	// -2 keeps the current selections of both spinners
	void refreshWhatSpinners(int selectedWhat1, int selectedWhat2) {
		// Rebuilds one adapter shared by both sort spinners. Its entries depend on the mode radio
		// and the heading box, and it then restores or maps the selections.
		if (selectedWhat1 == -2) {
			selectedWhat1 = this.sortSpinner1.getSelectedItemPosition();
			selectedWhat2 = this.sortSpinner2.getSelectedItemPosition();
		} else {
			// Received selections count from 0 without the leading "none" entry, so one is added.
			// For example, a received 0 selects position 1, the first real entry.
			selectedWhat1++;
			selectedWhat2++;
		}
		// Both spinners get the same new adapter. A change of mode or heading choice therefore
		// refreshes them together.
		ArrayAdapter<String> whatListAdapter = new ArrayAdapter<>(MainGarleRaClass.thisClass, android.R.layout.simple_spinner_item);
		whatListAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// Row-by-row mode lists one entry per column from columnRangeStart to columnRangeEnd. With
		// the heading box checked, the names come from the first block of sortDataHolder.
		if (this.rowByRowRadio.isChecked()) {
			headingCheckBox.setText(headingLabel);
			int startRow = columnRangeStart;
			int endRow = columnRangeEnd;
			whatListAdapter.add(sortNoneLabel);
			for (int row = startRow; row <= endRow; row++) {
				String columnName = "";
				if (headingCheckBox.isChecked()) {
					columnName = columnName + sortDataHolder.getString(row - startRow);
				}
				// An empty heading falls back to the label followed by the column letters.
				if (columnName.length() == 0) {
					// Column letters: A..Z, then AA, AB, ...
					String columnPrefix = "";
					// Example: column 27 gives 27 / 26 = 1, which yields 'A', and 27 % 26 = 1,
					// which yields 'B', so the result is "AB". Column 25 yields just "Z".
					if (row >= 26) {
						columnPrefix = columnPrefix + ((char) (row / 26 + 'A' - 1));
					}
					columnPrefix = columnPrefix + ((char) ((row % 26) + 'A'));
					columnName = columnName + sortAscDescLabel + " " + columnPrefix;
				}
				whatListAdapter.add(columnName);
			}
		}
		else {
			// Column-by-column mode lists one entry per row from rowRangeStart to rowRangeEnd.
			// With the box checked, names come from the second block of sortDataHolder, offset
			// past the first block. Otherwise each entry is the prefix plus the 1-based row
			// number.
			headingCheckBox.setText(sortOptionLabel);
			int startColumn = rowRangeStart;
			int endColumn = rowRangeEnd;
			whatListAdapter.add(sortNoneLabel);
			for (int column = startColumn; column <= endColumn; column++) {
				if (headingCheckBox.isChecked()) {
					whatListAdapter.add(sortDataHolder.getString(column - startColumn + (columnRangeEnd - columnRangeStart) + 1));
				}
				else {
					whatListAdapter.add(columnLabelPrefix + " " + (column + 1));
				}
			}
		}
		sortSpinner1.setAdapter(whatListAdapter);
		sortSpinner2.setAdapter(whatListAdapter);
		// A selection past the new entry count falls back to position 1, for example after
		// switching to a mode with fewer entries.
		if (selectedWhat1 < sortSpinner1.getCount()) {
			sortSpinner1.setSelection(selectedWhat1);
		}
		else {
			sortSpinner1.setSelection(1);
		}
		if (selectedWhat2 < sortSpinner2.getCount()) {
			sortSpinner2.setSelection(selectedWhat2);
		}
		else {
			sortSpinner2.setSelection(1);
		}
	}

	private void fillOptionsDialog(AlertDialog alertDialog, View view, Vector<String> stringArgs) {
		// Reads the strings in a fixed order and advances an index for each read, so the order
		// must match the sender's. Any parse or index error is caught and logged, and the dialog
		// closes without a result.
		try {
			InputFilter[] userNameFilters = new InputFilter[1];
			InputFilter[] lastNameFilters = new InputFilter[1];
			InputFilter[] initialsFilters = new InputFilter[1];
			InputFilter[] autoSaveTimeFilters = new InputFilter[1];
			String selectedLanguage = "";
			// The title view, processing mode label and the track changes and automatic decimal
			// point boxes are created in code, not taken from the layout. The two boxes are still
			// added to viewList, so their state is sent on OK.
			TextView dialogTitleView = new TextView(MainGarleRaClass.thisClass);
			TextView userNameLabel = (TextView) view.findViewById(R.id.LabelFirstName);
			EditText userNameEdit = (EditText) view.findViewById(R.id.EditFirstName);
			TextView userLastNameLabel = (TextView) view.findViewById(R.id.LabelLastName);
			EditText userLastNameEdit = (EditText) view.findViewById(R.id.EditLastName);
			TextView initialsLabel = (TextView) view.findViewById(R.id.LabelInitials);
			EditText initialsEdit = (EditText) view.findViewById(R.id.EditInitials);
			TextView autoSaveLabel = (TextView) view.findViewById(R.id.labelAutosave);
			CheckBox autoSaveCheckbox = (CheckBox) view.findViewById(R.id.CheckBoxAutoSave);
			EditNumeric autoSaveTimeEdit = (EditNumeric) view.findViewById(R.id.EditAutoSave);
			TextView autoSaveSecondsLabel = (TextView) view.findViewById(R.id.LabelAutoSave);
			TextView processingModeLabel = new TextView(MainGarleRaClass.thisClass);
			CheckBox trackChangesCheckbox = new CheckBox(MainGarleRaClass.thisClass);
			TextView enterDirectionLabel = (TextView) view.findViewById(R.id.LabelMove);
			Spinner enterDirectionSpinner = (Spinner) view.findViewById(R.id.spinnerMove);
			CheckBox automaticDecimalPointCheckbox = new CheckBox(MainGarleRaClass.thisClass);
			CheckBox automatingOpenCheckbox = (CheckBox) view.findViewById(R.id.OptionsAutoKbdOpen);
			TextView translationLabel = (TextView) view.findViewById(R.id.LabelLang);
			Spinner languageSpinner = (Spinner) view.findViewById(R.id.ComboLang);
			CheckBox openGLCheckbox = (CheckBox) view.findViewById(R.id.CheckBoxOpenGl);
			CheckBox saveBackupFilesCheckbox = (CheckBox) view.findViewById(R.id.CheckBoxBackup);
			CheckBox showScrollHandlesCheckbox = (CheckBox) view.findViewById(R.id.CheckBoxShowScrollHandle);
			TextView userFontFolderLabel = (TextView) view.findViewById(R.id.LabelUserFonts);
			EditText userFontFolderEdit = (EditText) view.findViewById(R.id.EditUserFonts);
			TextView appDefaultsLabel = (TextView) view.findViewById(R.id.LabelDefaultType);
			Spinner appDefaultsSpinner = (Spinner) view.findViewById(R.id.ComboDefaultType);
			Button okButton = (Button) view.findViewById(R.id.ButtonOk);
			Button buttonCancel = (Button) view.findViewById(R.id.ButtonCancel);
			dialogTitleView.setText(stringArgs.get(1));
			userNameLabel.setText(stringArgs.get(2));
			userNameEdit.setText(stringArgs.get(3));
			// Length filters cap the first and last name at 63 characters and the initials at 7.
			userNameFilters[0] = new InputFilter.LengthFilter(63);
			userNameEdit.setFilters(userNameFilters);
			userLastNameLabel.setText(stringArgs.get(4));
			userLastNameEdit.setText(stringArgs.get(5));
			lastNameFilters[0] = new InputFilter.LengthFilter(63);
			userLastNameEdit.setFilters(lastNameFilters);
			initialsLabel.setText(stringArgs.get(6));
			initialsEdit.setText(stringArgs.get(7));
			initialsFilters[0] = new InputFilter.LengthFilter(7);
			initialsEdit.setFilters(initialsFilters);
			autoSaveLabel.setText(stringArgs.get(8));
			autoSaveCheckbox.setText(stringArgs.get(9));
			autoSaveCheckbox.setChecked(Integer.parseInt(stringArgs.get(10)) == 1);
			autoSaveSecondsLabel.setText(stringArgs.get(11));
			autoSaveTimeEdit.setText(stringArgs.get(12));
			autoSaveTimeEdit.enableNumericInput();
			// The auto-save time is a numeric field. setRange receives 1.0 and 100.0, and typing
			// is capped at 3 characters.
			double defaultTime = 1.0f;
			double maximumTime = 100.0f;
			autoSaveTimeEdit.setRange(defaultTime, maximumTime);
			autoSaveTimeFilters[0] = new InputFilter.LengthFilter(3);
			autoSaveTimeEdit.setFilters(autoSaveTimeFilters);
			processingModeLabel.setText(stringArgs.get(13));
			enterDirectionLabel.setText(stringArgs.get(14));
			ArrayAdapter<String> comboDirectionsAdapter = new ArrayAdapter<>(MainGarleRaClass.thisClass, android.R.layout.simple_spinner_item);
			comboDirectionsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			// Five move-direction names are read from indexes 15 to 19. The selected direction
			// follows at index 20.
			int stringArgIndex2 = 15;
			for (int i = 0; i < 5; i++) {
				comboDirectionsAdapter.add(stringArgs.get(stringArgIndex2));
				stringArgIndex2++;
			}
			enterDirectionSpinner.setAdapter(comboDirectionsAdapter);
			// From here each step reads one entry. Every check box reads its label and then its
			// state, and only "1" checks it.
			int stringArgIndex4 = stringArgIndex2 + 1;
			enterDirectionSpinner.setSelection((int) Long.parseLong(stringArgs.get(stringArgIndex2)));
			int stringArgIndex5 = stringArgIndex4 + 1;
			trackChangesCheckbox.setText(stringArgs.get(stringArgIndex4));
			int stringArgIndex6 = stringArgIndex5 + 1;
			trackChangesCheckbox.setChecked(Integer.parseInt(stringArgs.get(stringArgIndex5)) == 1);
			int stringArgIndex7 = stringArgIndex6 + 1;
			automaticDecimalPointCheckbox.setText(stringArgs.get(stringArgIndex6));
			int stringArgIndex8 = stringArgIndex7 + 1;
			automaticDecimalPointCheckbox.setChecked(Integer.parseInt(stringArgs.get(stringArgIndex7)) == 1);
			int stringArgIndex9 = stringArgIndex8 + 1;
			automatingOpenCheckbox.setText(stringArgs.get(stringArgIndex8));
			int stringArgIndex10 = stringArgIndex9 + 1;
			automatingOpenCheckbox.setChecked(Integer.parseInt(stringArgs.get(stringArgIndex9)) == 1);
			int stringArgIndex11 = stringArgIndex10 + 1;
			openGLCheckbox.setText(stringArgs.get(stringArgIndex10));
			int stringArgIndex12 = stringArgIndex11 + 1;
			openGLCheckbox.setChecked(Integer.parseInt(stringArgs.get(stringArgIndex11)) == 1);
			int stringArgIndex13 = stringArgIndex12 + 1;
			saveBackupFilesCheckbox.setText(stringArgs.get(stringArgIndex12));
			int stringArgIndex14 = stringArgIndex13 + 1;
			saveBackupFilesCheckbox.setChecked(Integer.parseInt(stringArgs.get(stringArgIndex13)) == 1);
			int stringArgIndex15 = stringArgIndex14 + 1;
			showScrollHandlesCheckbox.setText(stringArgs.get(stringArgIndex14));
			int stringArgIndex16 = stringArgIndex15 + 1;
			showScrollHandlesCheckbox.setChecked(Integer.parseInt(stringArgs.get(stringArgIndex15)) == 1);
			int stringArgIndex17 = stringArgIndex16 + 1;
			translationLabel.setText(stringArgs.get(stringArgIndex16));
			ArrayAdapter<String> languagesAdapter = new ArrayAdapter<>(MainGarleRaClass.thisClass, android.R.layout.simple_spinner_item);
			languagesAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			// Language names end with an entry "#<selected index>"
			do {
				selectedLanguage = stringArgs.get(stringArgIndex17);
				stringArgIndex17++;
				if (selectedLanguage.charAt(0) != '#') {
					languagesAdapter.add(selectedLanguage);
				}
			} while (selectedLanguage.charAt(0) != '#');
			languageSpinner.setAdapter(languagesAdapter);
			// substring(1) drops the '#', so for example "#2" selects the third language.
			languageSpinner.setSelection(Integer.parseInt(selectedLanguage.substring(1, selectedLanguage.length())));
			appHost.setSpinnerPrompt(languageSpinner, translationLabel.getText().toString());
			int stringArgIndex18 = stringArgIndex17 + 1;
			userFontFolderLabel.setText(stringArgs.get(stringArgIndex17));
			int stringArgIndex19 = stringArgIndex18 + 1;
			userFontFolderEdit.setText(stringArgs.get(stringArgIndex18));
			int stringArgIndex20 = stringArgIndex19 + 1;
			appDefaultsLabel.setText(stringArgs.get(stringArgIndex19));
			ArrayAdapter<String> defaultsListAdapter = new ArrayAdapter<>(MainGarleRaClass.thisClass, android.R.layout.simple_spinner_item);
			defaultsListAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			// The defaults list is count-prefixed: a count, that many names, then the selected
			// index.
			int numDefaults = Integer.parseInt(stringArgs.get(stringArgIndex20));
			int stringArgIndex21 = stringArgIndex20 + 1;
			for (int i = 0; i < numDefaults; i++) {
				defaultsListAdapter.add(stringArgs.get(stringArgIndex21));
				stringArgIndex21++;
			}
			appDefaultsSpinner.setAdapter(defaultsListAdapter);
			int stringArgIndex22 = stringArgIndex21 + 1;
			appDefaultsSpinner.setSelection(Integer.parseInt(stringArgs.get(stringArgIndex21)));
			appHost.setSpinnerPrompt(appDefaultsSpinner, appDefaultsLabel.getText().toString());
			ownerDialog = alertDialog;
			// The keyboard does not open with the dialog.
			ownerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			ownerDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			// Four tab labels are copied from stringArgIndex22 onward. Seven separator titles
			// follow them, and after those the index of the tab to open.
			int[] tabHostChildViewIds = {R.id.tab1, R.id.tab2, R.id.tab3, R.id.tab4};
			String[] tabHostLabels = new String[4];
			System.arraycopy(stringArgs.toArray(), stringArgIndex22, tabHostLabels, 0, 4);
			int stringArgIndex23 = stringArgIndex22 + 4;
			TextView separatorUserData = (TextView) view.findViewById(R.id.SeparatorUser);
			int stringArgIndex24 = stringArgIndex23 + 1;
			separatorUserData.setText(stringArgs.get(stringArgIndex23));
			TextView separatorFormatting = (TextView) view.findViewById(R.id.SeparatorFormat);
			int stringArgIndex25 = stringArgIndex24 + 1;
			separatorFormatting.setText(stringArgs.get(stringArgIndex24));
			TextView separatorAutoSaving = (TextView) view.findViewById(R.id.SeparatorSaving);
			int stringArgIndex26 = stringArgIndex25 + 1;
			separatorAutoSaving.setText(stringArgs.get(stringArgIndex25));
			TextView separatorLanguage = (TextView) view.findViewById(R.id.SeparatorLanguage);
			int stringArgIndex27 = stringArgIndex26 + 1;
			separatorLanguage.setText(stringArgs.get(stringArgIndex26));
			TextView separatorFonts = (TextView) view.findViewById(R.id.SeparatorFonts);
			int stringArgIndex28 = stringArgIndex27 + 1;
			separatorFonts.setText(stringArgs.get(stringArgIndex27));
			TextView separatorSystem = (TextView) view.findViewById(R.id.SeparatorSystem);
			int stringArgIndex29 = stringArgIndex28 + 1;
			separatorSystem.setText(stringArgs.get(stringArgIndex28));
			TextView separatorEdit = (TextView) view.findViewById(R.id.SeparatorEdit);
			int stringArgIndex30 = stringArgIndex29 + 1;
			separatorEdit.setText(stringArgs.get(stringArgIndex29));
			TabHost tabs = addTabHost(view, tabHostChildViewIds, tabHostLabels, (int) Long.parseLong(stringArgs.get(stringArgIndex30)));
			okButton.setText(DialogManager.okLabel);
			okButton.setOnClickListener(this);
			buttonCancel.setText(DialogManager.cancelLabel);
			buttonCancel.setOnClickListener(this);
			// The send order differs from the read order. For example, the direction spinner comes
			// near the end and the tab host last, so the receiver must follow this list.
			viewList.clear();
			viewList.add(userNameEdit);
			viewList.add(userLastNameEdit);
			viewList.add(initialsEdit);
			viewList.add(autoSaveCheckbox);
			viewList.add(autoSaveTimeEdit);
			viewList.add(trackChangesCheckbox);
			viewList.add(automaticDecimalPointCheckbox);
			viewList.add(automatingOpenCheckbox);
			viewList.add(openGLCheckbox);
			viewList.add(languageSpinner);
			viewList.add(userFontFolderEdit);
			viewList.add(appDefaultsSpinner);
			viewList.add(saveBackupFilesCheckbox);
			viewList.add(showScrollHandlesCheckbox);
			viewList.add(enterDirectionSpinner);
			viewList.add(tabs);
		} catch (Exception e) {
			System.err.println("AppSpecificsClass::DlgOptions Ex = " + e.getMessage());
			appHost.closeDialog(alertDialog, null);
		}
	}

	private void updateLanguageSpinner(View view) {
		// Fills the sample format spinner from the list for languageIndex and restores
		// sampleSelection. It reuses the spinner's adapter, or creates one the first time.
		try {
			Spinner sampleSpinner = (Spinner) view.findViewById(R.id.NumberFormatSampleSpinner);
			ArrayAdapter<String> sampleSpinnerAdapter = (ArrayAdapter) sampleSpinner.getAdapter();
			if (sampleSpinnerAdapter == null) {
				sampleSpinnerAdapter = new ArrayAdapter<>(MainGarleRaClass.thisClass, android.R.layout.simple_spinner_item);
				sampleSpinner.setAdapter(sampleSpinnerAdapter);
				sampleSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			}
			sampleSpinnerAdapter.clear();
			for (int i = 0; i < sampleCounts[languageIndex]; i++) {
				sampleSpinnerAdapter.add(sampleLists[languageIndex].get(i));
			}
			sampleSpinnerAdapter.notifyDataSetChanged();
			sampleSpinner.setSelection(sampleSelection);
		} catch (Exception e) {
			System.err.println("AppSpecificsClass::spNumberFormatCategoryUpdate Ex = " + e.getMessage());
		}
	}

	// Shows the parts of the number format dialog that the category's flags ask for
	private void showNumberFormatFields(View view, int position) {
		try {
			// Each section is shown or hidden together with its root view. Bit 1 controls the
			// decimal places, 256 the delete button, 1024 the currency, 2048 the currency format,
			// 4096 the check boxes, 8192 the custom formats, 16384 the samples and 32768 the
			// date/time view.
			View decimalPlacesRootView = view.findViewById(R.id.NumberFormatDecimalPlacesView);
			View sampleRootView = view.findViewById(R.id.NumberFormatSampleView);
			View checkBoxRootView = view.findViewById(R.id.NumberFormatCheckboxesView);
			View dateTimeRootView = view.findViewById(R.id.NumberFormatDateTimeView);
			View currencyRootView = view.findViewById(R.id.NumberFormatCurrencyView);
			View currencyFormatRootView = view.findViewById(R.id.NumberFormatCurrencyFormatView);
			View customFormatRootView = view.findViewById(R.id.NumberFormatCustomFormatsView);
			View deleteRootView = view.findViewById(R.id.NumberFormatDeleteButtonView);
			int flags = 0;
			// Position -1, meaning no selection, leaves the flags at 0 and hides every section.
			if (-1 != position) {
				flags = categoryFlags[position];
			}
			if ((flags & 1) != 0) {
				decimalPlacesRootView.setVisibility(View.VISIBLE);
				// Only a switch to another category puts in 2; the received places stay at opening.
				if (position != currentCategory) {
					((EditText) view.findViewById(R.id.NumberFormatDecimalPlacesEdit)).setText("2");
				}
			} else {
				decimalPlacesRootView.setVisibility(View.GONE);
			}
			if ((flags & 256) != 0) {
				deleteRootView.setVisibility(View.VISIBLE);
			} else {
				deleteRootView.setVisibility(View.GONE);
			}
			if ((flags & 1024) != 0) {
				currencyRootView.setVisibility(View.VISIBLE);
			} else {
				currencyRootView.setVisibility(View.GONE);
			}
			if ((flags & 2048) != 0) {
				currencyFormatRootView.setVisibility(View.VISIBLE);
			} else {
				currencyFormatRootView.setVisibility(View.GONE);
			}
			if ((flags & 4096) != 0) {
				checkBoxRootView.setVisibility(View.VISIBLE);
			} else {
				checkBoxRootView.setVisibility(View.GONE);
			}
			if ((flags & 8192) != 0) {
				customFormatRootView.setVisibility(View.VISIBLE);
			} else {
				customFormatRootView.setVisibility(View.GONE);
			}
			if ((flags & 16384) != 0) {
				sampleRootView.setVisibility(View.VISIBLE);
			} else {
				sampleRootView.setVisibility(View.GONE);
			}
			if ((flags & 32768) != 0) {
				dateTimeRootView.setVisibility(View.VISIBLE);
			} else {
				dateTimeRootView.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			System.err.println("AppSpecificsClass::spNumberFormatCategoryUpdate Ex = " + e.getMessage());
		}
	}

	// The data holds pairs of view tag and text
	private void fillTaggedViews(byte[] data, View view) {
		// Replaces viewList with a new list of the views it filled. A tag that is not found, or
		// that names a view other than a TextView, is skipped without error.
		StringList strings = new StringList(data, (byte) 0);
		this.viewList = new ArrayList<>();
		for (int i = 0; i < strings.getCount(); i += 2) {
			View childView = view.findViewWithTag(strings.getString(i));
			if (childView instanceof TextView) {
				((TextView) childView).setText(strings.getString(i + 1));
				this.viewList.add(childView);
				// Buttons, check boxes included since they are Buttons, report to onClick. Edit
				// fields select all their text when they gain focus.
				if (childView instanceof Button) {
					((Button) childView).setOnClickListener(this);
				} else if (childView instanceof EditText) {
					((EditText) childView).setOnFocusChangeListener(this);
				}
			}
		}
	}

	private void fillNumberFormatDialog(AlertDialog aDlg, View dlgView, Vector<String> strs) {
		// Parses the strings in sequence: title, category names and flags, decimal places,
		// samples, four check boxes, currencies with their decimals and formats, languages with
		// their samples, custom formats and button labels. Each count-prefixed list is followed
		// directly by the next item. It then shows the sections for the received category and
		// fills the dependent spinners.
		try {
			int checkIndex;
			InputFilter[] decimalPlacesFilters = new InputFilter[1];
			TextView categoryLabel = (TextView) dlgView.findViewById(R.id.NumberFormatCategoryLabel);
			Spinner spCategory = (Spinner) dlgView.findViewById(R.id.NumberFormatCategorySpinner);
			TextView decimalPlacesLabel = (TextView) dlgView.findViewById(R.id.NumberFormatDecimalPlacesLabel);
			EditNumeric edDecimalPlaces = (EditNumeric) dlgView.findViewById(R.id.NumberFormatDecimalPlacesEdit);
			TextView sampleFormatLabel = (TextView) dlgView.findViewById(R.id.NumberFormatSampleLabel);
			Spinner sampleFormatSpinner = (Spinner) dlgView.findViewById(R.id.NumberFormatSampleSpinner);
			CheckBox showSeparatorCheckbox = (CheckBox) dlgView.findViewById(R.id.NumberFormatThousandsSeparatorCheckbox);
			CheckBox negativeNumbersCheckbox = (CheckBox) dlgView.findViewById(R.id.NumberFormatNegativeNumbersInReadCheckbox);
			CheckBox suppressMinusSignCheckbox = (CheckBox) dlgView.findViewById(R.id.NumberFormatSuppressMinusSignCheckbox);
			CheckBox dontShowZeroCheckbox = (CheckBox) dlgView.findViewById(R.id.NumberFormatDontShowZeroCheckbox);
			TextView languageLabel = (TextView) dlgView.findViewById(R.id.NumberFormatLanguageLabel);
			Spinner languageSpinner = (Spinner) dlgView.findViewById(R.id.NumberFormatLanguageSpinner);
			TextView currencyLabel = (TextView) dlgView.findViewById(R.id.NumberFormatCurrencyLabel);
			Spinner currencySpinner = (Spinner) dlgView.findViewById(R.id.NumberFormatCurrencySpinner);
			TextView currencyFormatLabel = (TextView) dlgView.findViewById(R.id.NumberFormatCurrencyFormatLabel);
			Spinner currencyFormatSpinner = (Spinner) dlgView.findViewById(R.id.NumberFormatCurrencyFormatSpinner);
			TextView customFormatsLabel = (TextView) dlgView.findViewById(R.id.NumberFormatCustomFormatsLabel);
			EditText customFormatsEdit = (EditText) dlgView.findViewById(R.id.NumberFormatCustomFormatsEdit);
			Spinner customFormatsSpinner = (Spinner) dlgView.findViewById(R.id.NumberFormatCustomFormatsSpinner);
			Button deleteButton = (Button) dlgView.findViewById(R.id.ButtonDelete);
			Button okButton = (Button) dlgView.findViewById(R.id.ButtonOk);
			Button cancelButton = (Button) dlgView.findViewById(R.id.ButtonCancel);
			aDlg.setTitle(strs.get(0));
			categoryLabel.setText(strs.get(1));
			// currentCategory is set before setSelection. The category events at open therefore
			// match it and keep the received decimal places instead of putting in 2.
			currentCategory = Integer.parseInt(strs.get(2));
			int categoryCount = Integer.parseInt(strs.get(3));
			ArrayAdapter<String> spinnerCategoryAdapter = new ArrayAdapter<>(MainGarleRaClass.thisClass, android.R.layout.simple_spinner_item);
			spinnerCategoryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			int strsIndex = 4;
			for (int i = 0; i < categoryCount; i++) {
				spinnerCategoryAdapter.add(strs.get(strsIndex));
				strsIndex++;
			}
			spCategory.setAdapter(spinnerCategoryAdapter);
			spCategory.setSelection(currentCategory);
			spCategory.setOnItemSelectedListener(this);
			appHost.setSpinnerPrompt(spCategory, categoryLabel.getText().toString());
			// Category flags follow the names, one integer per category in the same order.
			categoryFlags = new int[categoryCount];
			for (int i = 0; i < categoryCount; i++) {
				categoryFlags[i] = Integer.parseInt(strs.get(strsIndex));
				strsIndex++;
			}
			int strsIndex3 = strsIndex + 1;
			decimalPlacesLabel.setText(strs.get(strsIndex));
			int strsIndex4 = strsIndex3 + 1;
			edDecimalPlaces.setText(strs.get(strsIndex3));
			// Trace: the call at the end of this method lowers the counter to 2. The first
			// currency selection event lowers it to 1 and then to 0 without overwriting. A later
			// user selection reaches -1 before the check, so the default is written.
			decimalRefreshCounter = 3;
			edDecimalPlaces.enableNumericInput();
			// Decimal places are limited to 0..15 and to two typed characters.
			edDecimalPlaces.setRange(0.0d, 15.0d);
			decimalPlacesFilters[0] = new InputFilter.LengthFilter(2);
			edDecimalPlaces.setFilters(decimalPlacesFilters);
			int strsIndex5 = strsIndex4 + 1;
			sampleFormatLabel.setText(strs.get(strsIndex4));
			int strsIndex6 = strsIndex5 + 1;
			sampleFormatCount = Integer.parseInt(strs.get(strsIndex5));
			sampleFormatNames = new ArrayList<>();
			int strsIndex7 = strsIndex6;
			for (int i = 0; i < sampleFormatCount; i++) {
				sampleFormatNames.add(strs.get(strsIndex7));
				strsIndex7++;
			}
			int strsIndex9 = strsIndex7 + 1;
			// The received sample index goes to sampleSelection when the category has both flags
			// 16384 and 32768, or to sampleSelectionAlt when it has only 16384. Without 16384 both
			// stay 0.
			int selectedFormatIndex = Integer.parseInt(strs.get(strsIndex7));
			sampleSelection = 0;
			sampleSelectionAlt = 0;
			if ((categoryFlags[currentCategory] & 16384) != 0) {
				if ((categoryFlags[currentCategory] & 32768) != 0) {
					sampleSelection = selectedFormatIndex;
				}
				else {
					sampleSelectionAlt = selectedFormatIndex;
				}
			}
			sampleFormatSpinner.setOnItemSelectedListener(this);
			appHost.setSpinnerPrompt(sampleFormatSpinner, sampleFormatLabel.getText().toString());
			int strsIndex10 = strsIndex9 + 1;
			showSeparatorCheckbox.setText(strs.get(strsIndex9));
			int strsIndex11 = strsIndex10 + 1;
			// Each check box is a label followed by its state, and only "1" checks it. Both
			// branches set checkIndex to the same next position.
			if (1 == Integer.parseInt(strs.get(strsIndex10))) {
				checkIndex = strsIndex11;
				showSeparatorCheckbox.setChecked(true);
			}
			else {
				checkIndex = strsIndex11;
				showSeparatorCheckbox.setChecked(false);
			}
			int strsIndex12 = checkIndex + 1;
			negativeNumbersCheckbox.setText(strs.get(checkIndex));
			int strsIndex13 = strsIndex12 + 1;
			if (1 == Integer.parseInt(strs.get(strsIndex12))) {
				checkIndex = strsIndex13;
				negativeNumbersCheckbox.setChecked(true);
			}
			else {
				checkIndex = strsIndex13;
				negativeNumbersCheckbox.setChecked(false);
			}
			int strsIndex14 = checkIndex + 1;
			suppressMinusSignCheckbox.setText(strs.get(checkIndex));
			int strsIndex15 = strsIndex14 + 1;
			if (1 == Integer.parseInt(strs.get(strsIndex14))) {
				checkIndex = strsIndex15;
				suppressMinusSignCheckbox.setChecked(true);
			}
			else {
				checkIndex = strsIndex15;
				suppressMinusSignCheckbox.setChecked(false);
			}
			int strsIndex16 = checkIndex + 1;
			dontShowZeroCheckbox.setText(strs.get(checkIndex));
			int strsIndex17 = strsIndex16 + 1;
			if (1 == Integer.parseInt(strs.get(strsIndex16))) {
				checkIndex = strsIndex17;
				dontShowZeroCheckbox.setChecked(true);
			}
			else {
				checkIndex = strsIndex17;
				dontShowZeroCheckbox.setChecked(false);
			}
			int strsIndex18 = checkIndex + 1;
			currencyLabel.setText(strs.get(checkIndex));
			int currencyCount = Integer.parseInt(strs.get(strsIndex18));
			ArrayAdapter<String> currencyLabelsAdapter = new ArrayAdapter<>(MainGarleRaClass.thisClass, android.R.layout.simple_spinner_item);
			currencyLabelsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			int strsIndex19 = strsIndex18 + 1;
			for (int i = 0; i < currencyCount; i++) {
				currencyLabelsAdapter.add(strs.get(strsIndex19));
				strsIndex19++;
			}
			currencySpinner.setAdapter(currencyLabelsAdapter);
			int strsIndex21 = strsIndex19 + 1;
			currencyIndex = Integer.parseInt(strs.get(strsIndex19));
			// -1, meaning no currency, becomes 0, so lookups by currencyIndex use the first
			// currency.
			if (currencyIndex == -1) {
				currencyIndex = 0;
			}
			currencySpinner.setSelection(currencyIndex);
			currencySpinner.setOnItemSelectedListener(this);
			appHost.setSpinnerPrompt(currencySpinner, currencyLabel.getText().toString());
			decimalDefaults = new int[currencyCount];
			for (int i = 0; i < currencyCount; i++) {
				decimalDefaults[i] = Integer.parseInt(strs.get(strsIndex21));
				strsIndex21++;
			}
			currencyFormatLabel.setText(strs.get(strsIndex21));
			appHost.setSpinnerPrompt(currencyFormatSpinner, currencyFormatLabel.getText().toString());
			currencyFormatCounts = new int[currencyCount];
			currencyFormatLists = new ArrayList[currencyCount];
			// Each currency has a count followed by that many format names. For example, counts 2
			// and 1 read "2,a,b,1,c" and leave strsIndex23 just after "c".
			int strsIndex23 = strsIndex21 + 1;
			int currencyLoop = 0;
			while (currencyLoop < currencyCount) {
				currencyFormatLists[currencyLoop] = new ArrayList<>();
				int formatIndex = strsIndex23 + 1;
				currencyFormatCounts[currencyLoop] = Integer.parseInt(strs.get(strsIndex23));
				int formatLoop = 0;
				while (formatLoop < currencyFormatCounts[currencyLoop]) {
					currencyFormatLists[currencyLoop].add(strs.get(formatIndex));
					formatLoop++;
					formatIndex++;
				}
				currencyLoop++;
				strsIndex23 = formatIndex;
			}
			int strsIndex25 = strsIndex23 + 1;
			languageLabel.setText(strs.get(strsIndex23));
			int strsIndex26 = strsIndex25 + 1;
			languageIndex = Integer.parseInt(strs.get(strsIndex25));
			int strsIndex27 = strsIndex26 + 1;
			int languagesCount = Integer.parseInt(strs.get(strsIndex26));
			ArrayAdapter<String> languagesAdapter = new ArrayAdapter<>(MainGarleRaClass.thisClass, android.R.layout.simple_spinner_item);
			languagesAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			int strsIndex28 = strsIndex27;
			for (int i = 0; i < languagesCount; i++) {
				languagesAdapter.add(strs.get(strsIndex28));
				strsIndex28++;
			}
			languageSpinner.setAdapter(languagesAdapter);
			languageSpinner.setSelection(languageIndex);
			languageSpinner.setOnItemSelectedListener(this);
			appHost.setSpinnerPrompt(languageSpinner, languageLabel.getText().toString());
			sampleCounts = new int[languagesCount];
			sampleLists = new ArrayList[languagesCount];
			int languageLoop = 0;
			// Each language's samples follow the same layout: a count, then that many names.
			while (languageLoop < languagesCount) {
				sampleLists[languageLoop] = new ArrayList<>();
				int sampleIndex = strsIndex28 + 1;
				sampleCounts[languageLoop] = Integer.parseInt(strs.get(strsIndex28));
				int sampleLoop = 0;
				while (sampleLoop < sampleCounts[languageLoop]) {
					sampleLists[languageLoop].add(strs.get(sampleIndex));
					sampleLoop++;
					sampleIndex++;
				}
				languageLoop++;
				strsIndex28 = sampleIndex;
			}
			int strsIndex30 = strsIndex28 + 1;
			customFormatsLabel.setText(strs.get(strsIndex28));
			int strsIndex31 = strsIndex30 + 1;
			// The selected custom format index comes before the count and the names.
			customFormatIndex = Integer.parseInt(strs.get(strsIndex30));
			int strsIndex32 = strsIndex31 + 1;
			customFormatCount = Integer.parseInt(strs.get(strsIndex31));
			customFormatNames = new ArrayList<>();
			for (int i = 0; i < customFormatCount; i++) {
				customFormatNames.add(strs.get(strsIndex32));
				strsIndex32++;
			}
			customFormatsSpinner.setOnItemSelectedListener(this);
			appHost.setSpinnerPrompt(customFormatsSpinner, customFormatsLabel.getText().toString());
			int strsIndex34 = strsIndex32 + 1;
			// Only "1" makes custom formats deletable. The number of fixed entries follows.
			customFormatDeletable = 1 == Integer.parseInt(strs.get(strsIndex32));
			int strsIndex35 = strsIndex34 + 1;
			customFormatFixedCount = Integer.parseInt(strs.get(strsIndex34));
			int strsIndex36 = strsIndex35 + 1;
			deleteButton.setText(strs.get(strsIndex35));
			deleteButton.setOnClickListener(this);
			okButton.setText(strs.get(strsIndex36));
			okButton.setOnClickListener(this);
			int strsIndex37 = strsIndex36 + 1;
			cancelButton.setText(strs.get(strsIndex37));
			cancelButton.setOnClickListener(this);
			// Sections follow the received category. Categories with flag 32768 fill the sample
			// spinner from the language lists, and all others from sampleFormatNames.
			showNumberFormatFields(dlgView, currentCategory);
			if ((categoryFlags[currentCategory] & 32768) != 0) {
				updateLanguageSpinner(dlgView);
			}
			else {
				updateSampleSpinner(dlgView);
			}
			updateCurrencyFormatSpinner(dlgView);
			updateCustomFormatSpinner(dlgView);
			// onClick sends values in this order, with extra strings for the language, currency
			// and custom format spinners.
			viewList.clear();
			viewList.add(spCategory);
			viewList.add(edDecimalPlaces);
			viewList.add(showSeparatorCheckbox);
			viewList.add(negativeNumbersCheckbox);
			viewList.add(suppressMinusSignCheckbox);
			viewList.add(dontShowZeroCheckbox);
			viewList.add(languageSpinner);
			viewList.add(currencySpinner);
			viewList.add(currencyFormatSpinner);
			viewList.add(sampleFormatSpinner);
			viewList.add(customFormatsEdit);
			viewList.add(customFormatsSpinner);
		} catch (Exception e) {
			System.err.println("AppSpecificsClass::DlgNumberFormat Ex = " + e.getMessage());
			appHost.closeDialog(aDlg, null);
		}
	}

	private void updateSampleSpinner(View view) {
		// Fills the sample spinner with the sampleFormatCount plain names and restores
		// sampleSelectionAlt. It reuses the existing adapter, or creates one the first time.
		try {
			Spinner sampleFormatSpinner = (Spinner) view.findViewById(R.id.NumberFormatSampleSpinner);
			ArrayAdapter<String> sampleFormatAdapter = (ArrayAdapter) sampleFormatSpinner.getAdapter();
			if (sampleFormatAdapter == null) {
				sampleFormatAdapter = new ArrayAdapter<>(MainGarleRaClass.thisClass, android.R.layout.simple_spinner_item);
				sampleFormatSpinner.setAdapter(sampleFormatAdapter);
				sampleFormatAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			}
			sampleFormatAdapter.clear();
			int z = 0;
			while (z < sampleFormatCount) {
				sampleFormatAdapter.add(sampleFormatNames.get(z));
				z++;
			}
			sampleFormatAdapter.notifyDataSetChanged();
			sampleFormatSpinner.setSelection(sampleSelectionAlt);
		} catch (Exception e) {
			System.err.println("AppSpecificsClass::spNumberFormatCategoryUpdate Ex = " + e.getMessage());
		}
	}

	private void updateCustomFormatSpinner(View view) {
		// Refills the custom format spinner and restores customFormatIndex. It then copies the
		// selected entry into the edit field and sets whether delete is enabled.
		Button deleteButton;
		EditText formatInputEdit;
		try {
			Spinner customFormatSpinner = (Spinner) view.findViewById(R.id.NumberFormatCustomFormatsSpinner);
			ArrayAdapter<String> customFormatAdapter = (ArrayAdapter) customFormatSpinner.getAdapter();
			if (customFormatAdapter == null) {
				customFormatAdapter = new ArrayAdapter<>(MainGarleRaClass.thisClass, android.R.layout.simple_spinner_item);
				customFormatSpinner.setAdapter(customFormatAdapter);
				customFormatAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			}
			customFormatAdapter.clear();
			int z = 0;
			while (z < customFormatCount) {
				customFormatAdapter.add(customFormatNames.get(z));
				z++;
			}
			customFormatAdapter.notifyDataSetChanged();
			customFormatSpinner.setSelection(customFormatIndex);
			formatInputEdit = (EditText) view.findViewById(R.id.NumberFormatCustomFormatsEdit);
			// With an empty list getSelectedItem yields null. The resulting exception is caught
			// and only logged.
			formatInputEdit.setText(customFormatSpinner.getSelectedItem().toString());
			// Example: with 5 fixed formats, index 5 enables delete and index 4 disables it,
			// provided the formats are deletable.
			deleteButton = (Button) view.findViewById(R.id.ButtonDelete);
			// Only user-defined formats after the fixed ones can be deleted
			if (customFormatFixedCount <= customFormatIndex && customFormatDeletable) {
				deleteButton.setEnabled(true);
			}
			else {
				deleteButton.setEnabled(false);
			}
		} catch (Exception e) {
			System.err.println("AppSpecificsClass::spNumberFormatCategoryUpdate Ex = " + e.getMessage());
		}
	}

	private void updateCurrencyFormatSpinner(View view) {
		// Resets the decimal places to the chosen currency's default once the countdown has run
		// out. It then lists that currency's formats and selects position 1, the second entry,
		// whatever was chosen before.
		int selectedCurrencyIndex = 1;
		try {
			// Example: the first call after opening sees 3 and the second sees 1, so neither
			// overwrites. A call that sees 0 or less writes the default, for instance 2 for a
			// currency whose default is 2.
			if (decimalRefreshCounter <= 0) {
				((EditNumeric) view.findViewById(R.id.NumberFormatDecimalPlacesEdit)).setText(Integer.toString(decimalDefaults[currencyIndex]));
			}
			decimalRefreshCounter--;
			Spinner currencyFormatsSpinner = (Spinner) view.findViewById(R.id.NumberFormatCurrencyFormatSpinner);
			ArrayAdapter<String> currencyAdapter = (ArrayAdapter) currencyFormatsSpinner.getAdapter();
			if (currencyAdapter == null) {
				currencyAdapter = new ArrayAdapter<>(MainGarleRaClass.thisClass, android.R.layout.simple_spinner_item);
				currencyFormatsSpinner.setAdapter(currencyAdapter);
				currencyAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			}
			currencyAdapter.clear();
			int z = 0;
			while (z < currencyFormatCounts[currencyIndex]) {
				currencyAdapter.add(currencyFormatLists[currencyIndex].get(z));
				z++;
			}
			currencyAdapter.notifyDataSetChanged();
			currencyFormatsSpinner.setSelection(selectedCurrencyIndex);
		} catch (Exception e) {
			System.err.println("AppSpecificsClass::spNumberFormatCurrencyUpdate Ex = " + e.getMessage());
		}
	}

	private void deleteCustomFormat(View arg) {
		// Removes the format named in the edit field, but only among the entries past the fixed
		// ones. Nothing happens when the text matches none of them or when the current selection
		// is a fixed entry.
		try {
			if (customFormatDeletable) {
				EditText customFormatsEdit = (EditText) arg.getRootView().findViewById(R.id.NumberFormatCustomFormatsEdit);
				String selectedFormatName = customFormatsEdit.getText().toString();
				int customFormatsFound = -1;
				for (int z = customFormatFixedCount; z < customFormatCount; z++) {
					// The loop stops at the first match, so duplicate names are removed one per
					// press.
					if (selectedFormatName.compareTo(customFormatNames.get(z)) == 0 && customFormatIndex >= customFormatFixedCount) {
						customFormatsFound = z;
						break;
					}
				}
				if (customFormatsFound != -1) {
					// Copies every other entry and then puts them back. For example, [A, B, C]
					// with C found leaves [A, B] and a count of 2.
					ArrayList<String> tempList = new ArrayList<>();
					for (int z2 = 0; z2 < customFormatCount; z2++) {
						if (customFormatsFound != z2) {
							tempList.add(customFormatNames.get(z2));
						}
					}
					customFormatCount--;
					customFormatNames.clear();
					for (int z3 = 0; z3 < customFormatCount; z3++) {
						customFormatNames.add(tempList.get(z3));
					}
					// The selection returns to the first entry, and the refresh recomputes the
					// edit text and the delete state.
					customFormatIndex = 0;
					updateCustomFormatSpinner(arg.getRootView());
				}
			}
		} catch (Exception e) {
			System.err.println("AppSpecificsClass::spNumberFormatDeleteBtn Ex = " + e.getMessage());
		}
	}

	/**
	 * Maps a dialog id to its layout, and any id without a case returns 0. The search ids also
	 * call DialogManager.prepareSearch. The function and text document ids choose a wide or narrow
	 * layout by screen width. The worksheet and view ids use R.layout.main, since setupDialog only
	 * sets DialogManager's input fields for them.
	 */
	@Override
	public final int getDialogLayout(int id) {
		int i = 0;
		switch (id) {
			case ID_DIALOG_INSERT_WORKSHEET /* 2003 */:
			case ID_DIALOG_DELETE_VIEW /* 2006 */:
			case ID_DIALOG_GOTO_VIEW /* 2007 */:
				i = R.layout.main;
				break;
			case ID_DIALOG_SEARCH /* 2001 */:
				DialogManager.prepareSearch();
				i = R.layout.pmdlg_search;
				break;
			case ID_DIALOG_SEARCH_REPLACE /* 2002 */:
				DialogManager.prepareSearch();
				i = R.layout.pmdlg_search_replace;
				break;
			case ID_DIALOG_DELETE_WORKSHEET /* 2005 */:
			case ID_DIALOG_SAVE_VIEW /* 2014 */:
				i = R.layout.main;
				break;
			case ID_DIALOG_OPTIONS /* 2008 */:
				i = R.layout.pmdlg_options;
				break;
			case ID_DIALOG_NUMBERFORMAT /* 2009 */:
				i = R.layout.pmdlg_numberformat;
				break;
			case ID_DIALOG_COLORPICKER /* 2011 */:
				i = R.layout.dlg_colorgrid;
				break;
			case ID_DIALOG_BORDER /* 2012 */:
				i = R.layout.pmdlg_border;
				break;
			case ID_DIALOG_FUNCTION /* 1000 */:
			case ID_DIALOG_FUNCTION2 /* 2013 */:
			case ID_DIALOG_TEXTDOCUMENT /* 2099 */:
				if (DialogManager.isWideScreen()) {
					i = R.layout.pmdlg_function;
					break;
				} else {
					i = R.layout.pmdlg_functionv;
					break;
				}
			case ID_DIALOG_PAGESETUP /* 2015 */:
				i = R.layout.dlg_pagesetup;
				break;
			case ID_DIALOG_CELLALIGN /* 2017 */:
				i = R.layout.pmdlg_cellalign;
				break;
			case ID_DIALOG_SORT /* 2018 */:
				i = R.layout.pmdlg_sort;
				break;
			case ID_DIALOG_NAME /* 6000 */:
				i = R.layout.pmdlg_name;
				break;
		}
		return i;
	}

	@Override
	public final void onReady() {
	}

	/**
	 * Records the id and the dialog for the handlers, then fills the dialog according to its id.
	 * Most cases parse the stripped buffer with StringList. Insert worksheet, cell alignment, page
	 * setup and sort pass the whole buffer, header included, to DialogParams.
	 */
	@Override
	public final void setupDialog(int resourceId, AlertDialog alertDialog, View view, byte[] buffer) {
		dialogId = resourceId;
		currentDialog = alertDialog;
		// The strings start after the first 8 bytes
		byte[] strippedBuffer = new byte[(buffer.length - 8)];
		System.arraycopy(buffer, 8, strippedBuffer, 0, buffer.length - 8);
		switch (resourceId) {
			case ID_DIALOG_FUNCTION /* 1000 */:
			case ID_DIALOG_FUNCTION2 /* 2013 */:
			case ID_DIALOG_TEXTDOCUMENT /* 2099 */:
				// Strings 0 to 3 are the title and labels. The whole list is handed to
				// FunctionListHolder, and string 4 is passed to getFunctionAdapter to build the
				// first function list.
				StringList strings = new StringList(strippedBuffer, (byte) 0);
				alertDialog.setTitle(strings.getString(0));
				((TextView) view.findViewById(R.id.TextFormula)).setText(strings.getString(1));
				((TextView) view.findViewById(R.id.TextCategory)).setText(strings.getString(2));
				((TextView) view.findViewById(R.id.TextFunctions)).setText(strings.getString(3));
				Button okButton = (Button) view.findViewById(R.id.ButtonOk);
				okButton.setText(DialogManager.okLabel);
				// OK and the cell-select button use helper listeners that receive this instance.
				// Only cancel goes through onClick.
				okButton.setOnClickListener(new CopyCellClickListener(this));
				Button cancelButton = (Button) view.findViewById(R.id.ButtonCancel);
				cancelButton.setText(DialogManager.cancelLabel);
				cancelButton.setOnClickListener(this);
				functionListHolder = new FunctionListHolder(this, strings, strings.getCount());
				formulaEdit = (EditText) view.findViewById(R.id.EditFormula);
				funcTypeSpinner = (Spinner) view.findViewById(R.id.ComboFuncType);
				funcListSpinner = (Spinner) view.findViewById(R.id.ComboFuncList);
				descriptionText = (TextView) view.findViewById(R.id.TextDesc);
				ArrayAdapter<String> funcGroupList = functionListHolder.getCategoryAdapter();
				funcTypeSpinner.setAdapter(funcGroupList);
				funcTypeSpinner.setSelection(0);
				funcTypeSpinner.setOnItemSelectedListener(new FuncTypeListener(this));
				ArrayAdapter<String> funcList = functionListHolder.getFunctionAdapter(strings.getString(4), null);
				funcListSpinner.setAdapter(funcList);
				funcListSpinner.setSelection(0);
				funcListSpinner.setOnItemSelectedListener(new FuncListListener(this));
				DialogManager.setSpinnerPrompt(funcTypeSpinner, strings.getString(2));
				DialogManager.setSpinnerPrompt(funcListSpinner, strings.getString(3));
				formulaEdit.setText(functionListHolder.getFormula());
				// Puts the cursor after the formula text.
				formulaEdit.setSelection(formulaEdit.getText().length());
				((ImageButton) view.findViewById(R.id.btSelectCell)).setOnClickListener(new CutCellClickListener(this));
				return;
			case ID_DIALOG_SEARCH /* 2001 */:
				// String 1 is the title. fillTaggedViews then reads the same list as pairs of tag
				// and text.
				alertDialog.setTitle(new StringList(strippedBuffer, (byte) 0).getString(1));
				fillTaggedViews(strippedBuffer, view);
				TextView replaceWithLabel = (TextView) view.findViewWithTag("IDS_ANDDLG_REPLACE_WITH");
				// The replace block and its divider appear only when the sender gives non-empty
				// text for the replace-with tag.
				if (replaceWithLabel != null && replaceWithLabel.getText().length() != 0) {
					view.findViewById(R.id.replaceBlock).setVisibility(View.VISIBLE);
					view.findViewById(R.id.replaceDivider).setVisibility(View.VISIBLE);
					return;
				}
				return;
			case ID_DIALOG_SEARCH_REPLACE /* 2002 */:
				// This dialog sits at the bottom of the screen without dimming what lies behind it.
				alertDialog.getWindow().setGravity(Gravity.BOTTOM);
				alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
				// Only when openGlSuccessStage equals 4 is this dialog stored in
				// DialogManager.searchDialog.
				if (MainGarleRaClass.openGlSuccessStage == 4) {
					DialogManager.searchDialog = alertDialog;
				}
				fillTaggedViews(strippedBuffer, view);
				TextView searchReplaceLabel = (TextView) view.findViewWithTag("IDS_ANDDLG_SEARCH_REPLACE");
				// Each replace label appears only when it received non-empty text.
				if (searchReplaceLabel != null && searchReplaceLabel.getText().length() != 0) {
					searchReplaceLabel.setVisibility(View.VISIBLE);
				}
				TextView searchReplaceAllLabel = (TextView) view.findViewWithTag("IDS_ANDDLG_SEARCH_REPLACEALL");
				if (searchReplaceAllLabel != null && searchReplaceAllLabel.getText().length() != 0) {
					searchReplaceAllLabel.setVisibility(View.VISIBLE);
					return;
				}
				return;
			case ID_DIALOG_INSERT_WORKSHEET /* 2003 */:
				// With a single item no choice list is offered and the selection is 0. Otherwise
				// the items are offered and the selection starts at 1. The first string gets "..."
				// for the title and ":" for the prompt.
				DialogParams info = new DialogParams(buffer);
				DialogManager.inputTitle = info.strings[0] + "...";
				DialogManager.inputItems = info.items.length == 1 ? null : info.items;
				DialogManager.inputType = 3;
				DialogManager.inputMin = info.values[0];
				DialogManager.inputMax = info.values[1];
				DialogManager.inputSelection = info.items.length == 1 ? 0 : 1;
				DialogManager.inputPrompt = info.strings[0] + ":";
				DialogManager.inputDefault = null;
				DialogManager.inputExtra = null;
				DialogManager.inputHint = null;
				return;
			case ID_DIALOG_DELETE_WORKSHEET /* 2005 */:
				// Sets up a numeric input. String 0 is the prompt, string 1 the format, strings 2
				// and 3 the limits and string 4 the default. For example, the format "Sheet %F0
				// %U" becomes "Sheet %d".
				StringList deleteWorksheetStrings = new StringList(strippedBuffer, (byte) 0);
				String tempString2 = deleteWorksheetStrings.getString(1);
				String tempString3 = tempString2.replaceAll("%F0", "%d");
				String tempString4 = tempString3.replace(" %U", "");
				String tempString6 = deleteWorksheetStrings.getString(0);
				String tempString7 = deleteWorksheetStrings.getString(4);
				InputCheckType inputFormat = InputCheckType.IC_DIMENSION;
				String fixedValue = deleteWorksheetStrings.getString(2);
				String fixedValue2 = deleteWorksheetStrings.getString(3);
				DialogManager.inputItems = null;
				DialogManager.inputType = inputFormat.ordinal();
				DialogManager.inputMin = Integer.parseInt(fixedValue);
				DialogManager.inputMax = Integer.parseInt(fixedValue2);
				DialogManager.inputSelection = 0;
				DialogManager.inputPrompt = tempString6;
				DialogManager.inputFormat = tempString4;
				DialogManager.inputMessage = "Invalid entry.";
				DialogManager.inputHint = null;
				DialogManager.inputExtra = null;
				// inputFormat is set to IC_DIMENSION just above, so the IC_DIMENSION case runs and
				// formats the integer from string 4 with ValueConverter.formatValue.
				switch (inputFormat) {
					case IC_DIMENSION:
						DialogManager.inputDefault = ValueConverter.formatValue(Integer.parseInt(tempString7));
						return;
					case IC_NOCHECKING:
					case IC_PERCENTAGE:
					case IC_NUMBER:
					case IC_STRING:
					case IC_NODEFINE:
						DialogManager.inputDefault = tempString7;
						return;
					default:
						return;
				}
			case ID_DIALOG_DELETE_VIEW /* 2006 */:
				// String 0 is the title. The entries from index 1 on, taken with getRange, become
				// the items, with selection 0.
				StringList deleteViewStrings = new StringList(strippedBuffer, (byte) 0);
				int stringTotal = deleteViewStrings.getCount();
				String tempString = deleteViewStrings.getString(0);
				String[] allViews = deleteViewStrings.getRange(1, stringTotal - 1);
				DialogManager.inputItems = allViews;
				DialogManager.inputTitle = tempString;
				DialogManager.inputType = 0;
				DialogManager.inputSelection = 0;
				return;
			case ID_DIALOG_GOTO_VIEW /* 2007 */:
				StringList gotoViewStrings = new StringList(strippedBuffer, (byte) 0);
				// The first string is the title, the last is the selected index, and those between
				// are the views. For example, [Views, A, B, 1] offers A and B with B selected.
				String[] data2 = new String[gotoViewStrings.getCount()];
				gotoViewStrings.getVector().toArray(data2);
				String[] views = new String[data2.length - 2];
				System.arraycopy(data2, 1, views, 0, data2.length - 2);
				DialogManager.inputItems = views;
				DialogManager.inputTitle = data2[0];
				DialogManager.inputType = 0;
				DialogManager.inputSelection = Integer.parseInt(data2[data2.length - 1]);
				return;
			case ID_DIALOG_OPTIONS /* 2008 */:
				Vector<String> optionStrings = new StringList(strippedBuffer, (byte) 0).getVector();
				dialogView = view;
				prepareDialogView();
				fillOptionsDialog(alertDialog, view, optionStrings);
				return;
			case ID_DIALOG_NUMBERFORMAT /* 2009 */:
				Vector<String> numberFormatStrings = new StringList(strippedBuffer, (byte) 0).getVector();
				fillNumberFormatDialog(alertDialog, view, numberFormatStrings);
				return;
			case ID_DIALOG_COLORPICKER /* 2011 */:
				// The title comes first, the color count second and the mode last. The grid ints
				// read from the count onward go to DialogManager with no items and a maximum of 0.
				StringList colorDialogStrings = new StringList(strippedBuffer, (byte) 0);
				String titleString = colorDialogStrings.getString(0);
				int numColors = colorDialogStrings.getInt(1);
				int[] colorGrid = colorDialogStrings.getInts(numColors * 3 + 1);
				int mode = colorDialogStrings.getInt(colorDialogStrings.getCount() - 1);
				DialogManager.inputMessage = titleString;
				DialogManager.inputType = mode;
				DialogManager.inputMax = 0;
				DialogManager.inputColors = colorGrid;
				DialogManager.inputItems = null;
				return;
			case ID_DIALOG_BORDER /* 2012 */:
				// Shows a grid of twelve border pictures, with the column count taken from the
				// adapter. A tap reaches onItemClick, which returns the position.
				StringList borderDialogStrings = new StringList(strippedBuffer, (byte) 0);
				alertDialog.setTitle(borderDialogStrings.getString(0));
				GridView borderGridView = (GridView) view.findViewById(R.id.gridview);
				ColorGridAdapter borderColorGridAdapter = new ColorGridAdapter(this, MainGarleRaClass.thisClass, new int[]{R.drawable.cbdr0z, R.drawable.cbdr1z, R.drawable.cbdr2z, R.drawable.cbdr3z, R.drawable.cbdr4z, R.drawable.cbdr5z, R.drawable.cbdr6z, R.drawable.cbdr7z, R.drawable.cbdr8z, R.drawable.cbdr9z, R.drawable.cbdr10z, R.drawable.cbdr11z});
				borderGridView.setAdapter(borderColorGridAdapter);
				borderGridView.setVerticalSpacing(15);
				borderGridView.setNumColumns(borderColorGridAdapter.getColumnCount());
				borderGridView.setOnItemClickListener(this);
				Button closeButton2 = (Button) view.findViewById(R.id.ButtonCancel);
				closeButton2.setText(borderDialogStrings.getString(1));
				closeButton2.setOnClickListener(this);
				return;
			case ID_DIALOG_CELLALIGN /* 2017 */:
				// Strings 3 to 8 are the horizontal choices and 9, 6, 10 and 7 the vertical ones,
				// so two labels are shared. Values 0 and 1 are the selections and values 2 to 4
				// the check states.
				DialogParams info2 = new DialogParams(buffer);
				addCancelButton(alertDialog, view, DialogManager.cancelLabel);
				alertDialog.setTitle(info2.strings[0]);
				((TextView) view.findViewById(R.id.LabelHAlign)).setText(info2.strings[1]);
				Spinner hAlignSpinner = (Spinner) view.findViewById(R.id.ComboHAlign);
				ArrayAdapter<String> hAlign_Adapter = new ArrayAdapter<>(MainGarleRaClass.thisClass, android.R.layout.simple_spinner_item);
				hAlign_Adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				hAlign_Adapter.add(info2.strings[3]);
				hAlign_Adapter.add(info2.strings[4]);
				hAlign_Adapter.add(info2.strings[5]);
				hAlign_Adapter.add(info2.strings[6]);
				hAlign_Adapter.add(info2.strings[7]);
				hAlign_Adapter.add(info2.strings[8]);
				hAlignSpinner.setAdapter(hAlign_Adapter);
				appHost.setSpinnerPrompt(hAlignSpinner, info2.strings[1]);
				// Flag 0x8000 marks a mixed selection: show an empty entry
				if ((info2.values[0] & 32768) != 0) {
					hAlign_Adapter.add("");
					// The empty entry is appended after the six horizontal choices, so it sits at
					// position 6. The vertical one sits at position 4.
					hAlignSpinner.setSelection(6);
				} else {
					hAlignSpinner.setSelection(info2.values[0]);
				}
				((TextView) view.findViewById(R.id.LabelVAlign)).setText(info2.strings[2]);
				Spinner vAlignSpinner = (Spinner) view.findViewById(R.id.ComboVAlign);
				ArrayAdapter<String> vAlign_Adapter = new ArrayAdapter<>(MainGarleRaClass.thisClass, android.R.layout.simple_spinner_item);
				vAlign_Adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				vAlign_Adapter.add(info2.strings[9]);
				vAlign_Adapter.add(info2.strings[6]);
				vAlign_Adapter.add(info2.strings[10]);
				vAlign_Adapter.add(info2.strings[7]);
				vAlignSpinner.setAdapter(vAlign_Adapter);
				appHost.setSpinnerPrompt(vAlignSpinner, info2.strings[1]);
				if ((info2.values[1] & 32768) != 0) {
					vAlign_Adapter.add("");
					vAlignSpinner.setSelection(4);
				} else {
					vAlignSpinner.setSelection(info2.values[1]);
				}
				((TextView) view.findViewById(R.id.TextProperties)).setText(info2.strings[14]);
				CheckBox wrapTextBox = (CheckBox) view.findViewById(R.id.checkBoxWrapText);
				wrapTextBox.setText(info2.strings[11]);
				wrapTextBox.setChecked(info2.values[2] == 1);
				this.wrapTextFlag = info2.values[2];
				CheckBox verticalTextBox = (CheckBox) view.findViewById(R.id.CheckBoxVerticalText);
				verticalTextBox.setText(info2.strings[12]);
				verticalTextBox.setChecked(info2.values[3] == 1);
				this.verticalTextFlag = info2.values[3];
				CheckBox joinCellsBox = (CheckBox) view.findViewById(R.id.CheckBoxJoinCells);
				joinCellsBox.setText(info2.strings[13]);
				joinCellsBox.setChecked(info2.values[4] == 1);
				// A join value of 3 hides the box, and joinCellsFlag still keeps the 3.
				if (info2.values[4] == 3) {
					joinCellsBox.setVisibility(View.GONE);
				}
				this.joinCellsFlag = info2.values[4];
				wrapTextBox.setOnCheckedChangeListener(new WrapCheckListener(this, wrapTextBox));
				verticalTextBox.setOnCheckedChangeListener(new VerticalTextCheckListener(this, verticalTextBox));
				joinCellsBox.setOnCheckedChangeListener(new JoinCellsCheckListener(this, joinCellsBox));
				Button okButton2 = (Button) view.findViewById(R.id.ButtonOk);
				okButton2.setText(DialogManager.okLabel);
				// The OK listener gets both spinners and the dialog to read the alignment and
				// close.
				okButton2.setOnClickListener(new CellAlignOkListener(this, hAlignSpinner, vAlignSpinner, alertDialog));
				return;
			case ID_DIALOG_SAVE_VIEW /* 2014 */:
				// String 0 is the title. The entries from index 1 on, taken with getRange, become
				// the items.
				StringList saveViewStrings = new StringList(strippedBuffer, (byte) 0);
				int itemTotal = saveViewStrings.getCount();
				String title = saveViewStrings.getString(0);
				String[] currentViews = saveViewStrings.getRange(1, itemTotal - 1);
				DialogManager.inputType = 0;
				DialogManager.inputTitle = title;
				DialogManager.inputItems = currentViews;
				return;
			case ID_DIALOG_PAGESETUP /* 2015 */:
				// Values 1 and 2 are the paper width and height. Values 3 and 4 are the maxima
				// that the OK listener receives along with the prompts.
				info = new DialogParams(buffer);
				alertDialog.setTitle(info.strings[0]);
				keepTypedPaperSize = false;
				RadioButton portrait = (RadioButton) view.findViewById(R.id.radioPortrait);
				portrait.setText(info.strings[8]);
				RadioButton landscape = (RadioButton) view.findViewById(R.id.radioLandscape);
				landscape.setText(info.strings[9]);
				RadioGroup orientationRadioGroup = (RadioGroup) view.findViewById(R.id.radioGroupOrientation);
				Spinner paperSpinner = (Spinner) view.findViewById(R.id.spinnerPaper);
				ArrayAdapter<String> paper_Adapter = new ArrayAdapter<>(MainGarleRaClass.thisClass, android.R.layout.simple_spinner_item);
				paper_Adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				// The known sizes come first and string 7 is appended after them, so its position
				// equals PaperSize.sizes.length.
				for (int i = 0; i < PaperSize.sizes.length; i++) {
					paper_Adapter.add(PaperSize.sizes[i].getName());
				}
				paper_Adapter.add(info.strings[7]);
				paperSpinner.setAdapter(paper_Adapter);
				appHost.setSpinnerPrompt(paperSpinner, info.strings[2]);
				((TextView) view.findViewById(R.id.labelOrientation)).setText(info.strings[1]);
				((TextView) view.findViewById(R.id.labelPaper)).setText(info.strings[2]);
				TextView paperWidthPrompt = (TextView) view.findViewById(R.id.labelWidth);
				paperWidthPrompt.setText(info.strings[3]);
				TextView paperHeightPrompt = (TextView) view.findViewById(R.id.labelHeight);
				paperHeightPrompt.setText(info.strings[4]);
				((TextView) view.findViewById(R.id.labelPaperSize)).setText(info.strings[10]);
				EditText paperWidthEdit = (EditText) view.findViewById(R.id.editWidth);
				EditText paperHeightEdit = (EditText) view.findViewById(R.id.editHeight);
				paperWidthEdit.setText("" + ValueConverter.formatValue(info.values[1]));
				paperHeightEdit.setText("" + ValueConverter.formatValue(info.values[2]));
				int maxWidth = info.values[3];
				int maxHeight = info.values[4];
				PaperSize currentPaperSize = new PaperSize("paper", info.values[1], info.values[2]);
				// A PaperSize built from the received width and height picks the spinner entry
				// through PaperSize.indexOf. Its orientation checks the matching radio button.
				paperSpinner.setSelection(PaperSize.indexOf(currentPaperSize));
				portrait.setChecked(currentPaperSize.getOrientation() == PaperOrientation.PORTRAIT);
				landscape.setChecked(currentPaperSize.getOrientation() == PaperOrientation.LANDSCAPE);
				paperSpinner.setOnItemSelectedListener(new PaperSizeItemSelectedListener(this, portrait, paperWidthEdit, paperHeightEdit));
				orientationRadioGroup.setOnCheckedChangeListener(new OrientationCheckListener(this, paperWidthEdit, paperHeightEdit));
				paperWidthEdit.setOnKeyListener(new PaperWidthKeyListener(this, paperWidthEdit, paperHeightEdit, paperSpinner));
				paperHeightEdit.setOnKeyListener(new PaperHeightKeyListener(this, paperWidthEdit, paperHeightEdit, paperSpinner));
				Button okButton3 = (Button) view.findViewById(R.id.ButtonOk);
				okButton3.setText(DialogManager.okLabel);
				okButton3.setOnClickListener(new PageSetupOkListener(this, paperWidthEdit, paperWidthPrompt, maxWidth, paperHeightEdit, paperHeightPrompt, maxHeight, portrait, landscape, alertDialog));
				addCancelButton(alertDialog, view, DialogManager.cancelLabel);
				return;
			case ID_DIALOG_SORT /* 2018 */:
				busy = true;
				info = new DialogParams(buffer);
				// The sort headings follow the parsed parameters
				byte[] sortData = new byte[(buffer.length - info.parsedLength)];
				System.arraycopy(buffer, info.parsedLength, sortData, 0, buffer.length - info.parsedLength);
				// The headings are parsed from the bytes after the part DialogParams consumed.
				sortDataHolder = new StringList(sortData, (byte) 0);
				rowByRowLabel = info.strings[2];
				columnByColumnLabel = info.strings[15];
				sortPrimaryLabel = info.strings[3];
				sortSecondaryLabel = info.strings[4];
				headingLabel = info.strings[9];
				sortOptionLabel = info.strings[16];
				sortNoneLabel = info.strings[12];
				sortAscDescLabel = info.strings[14];
				columnLabelPrefix = info.strings[13];
				// Values 10 to 13 give the row and column range of the sort area.
				rowRangeStart = info.values[10];
				rowRangeEnd = info.values[11];
				columnRangeStart = info.values[12];
				columnRangeEnd = info.values[13];
				((TextView) view.findViewById(R.id.sortmode)).setText(info.strings[1]);
				((TextView) view.findViewById(R.id.sortby)).setText(info.strings[5]);
				((TextView) view.findViewById(R.id.thensortby)).setText(info.strings[6]);
				((TextView) view.findViewById(R.id.sortoptions)).setText(info.strings[8]);
				rowByRowRadio = (RadioButton) view.findViewById(R.id.radioSortRowByRow);
				rowByRowRadio.setText(rowByRowLabel);
				rowByRowRadio.setOnCheckedChangeListener(new RowByRowCheckListener(this));
				columnByColumnRadio = (RadioButton) view.findViewById(R.id.radioSortColumnByColumn);
				columnByColumnRadio.setText(columnByColumnLabel);
				columnByColumnRadio.setOnCheckedChangeListener(new ColumnByColumnCheckListener(this));
				// Column-by-column is checked first, and row-by-row replaces it only when value 3
				// is 0. The check listeners are already attached, so they can run during this
				// setup while busy is true.
				columnByColumnRadio.setChecked(true);
				if (info.values[3] == 0) {
					rowByRowRadio.setChecked(true);
				}
				descending1CheckBox = (CheckBox) view.findViewById(R.id.cb1descending);
				descending1CheckBox.setText(info.strings[7]);
				// The descending, case and format boxes are checked when their value is 0. The
				// heading box is checked when its value is not 0.
				descending1CheckBox.setChecked(info.values[7] == 0);
				descending2CheckBox = (CheckBox) view.findViewById(R.id.cb2descending);
				descending2CheckBox.setText(info.strings[7]);
				descending2CheckBox.setChecked(info.values[8] == 0);
				caseSensitiveBox = (CheckBox) view.findViewById(R.id.cbCaseSensitive);
				caseSensitiveBox.setText(info.strings[10]);
				caseSensitiveBox.setChecked(info.values[5] == 0);
				includeFormatBox = (CheckBox) view.findViewById(R.id.cbIncludeFormat);
				includeFormatBox.setText(info.strings[11]);
				includeFormatBox.setChecked(info.values[6] == 0);
				headingCheckBox = (CheckBox) view.findViewById(R.id.cbHeading);
				headingCheckBox.setChecked(info.values[4] != 0);
				headingCheckBox.setOnCheckedChangeListener(new HeadingCheckListener(this));
				sortSpinner1 = (Spinner) view.findViewById(R.id.spinnerWhat1);
				sortSpinner2 = (Spinner) view.findViewById(R.id.spinnerWhat2);
				// Values 0 and 1 are the received selections. refreshWhatSpinners shifts them past
				// the "none" entry.
				int selectWhat1 = info.values[0];
				int selectWhat2 = info.values[1];
				refreshWhatSpinners(selectWhat1, selectWhat2);
				addCancelButton(alertDialog, view, DialogManager.cancelLabel);
				alertDialog.setTitle(info.strings[0]);
				Button okButton4 = (Button) view.findViewById(R.id.ButtonOk);
				okButton4.setText(DialogManager.okLabel);
				okButton4.setOnClickListener(new SortDialogOkListener(this, alertDialog));
				// Setup is done, so later changes come from the user.
				busy = false;
				return;
			case ID_DIALOG_NAME /* 6000 */:
				// The dialog needs at least eight strings or it closes. They are the title, the
				// help label and value, the new-name label and text, the maximum length, and the
				// OK and cancel labels.
				StringList cellDialogStrings = new StringList(strippedBuffer, (byte) 0);
				Vector<String> strs = cellDialogStrings.getVector();
				int numItems2 = cellDialogStrings.getCount();
				try {
					InputFilter[] filters = new InputFilter[1];
					View linearLayout = view.findViewById(R.id.RefNameView);
					TextView helpNameLabel = (TextView) view.findViewById(R.id.HelpNameLabel);
					TextView helpName = (TextView) view.findViewById(R.id.HelpNameValue);
					TextView newNameLabel = (TextView) view.findViewById(R.id.NewNameLabel);
					EditText newNameEdit = (EditText) view.findViewById(R.id.NewNameEdit);
					Button okButton5 = (Button) view.findViewById(R.id.ButtonOk);
					Button cancelButton2 = (Button) view.findViewById(R.id.ButtonCancel);
					if (numItems2 < 8) {
						appHost.closeDialog(alertDialog, null);
						return;
					}
					alertDialog.setTitle(strs.get(0));
					// An empty help label hides the whole help row.
					if (strs.get(1).length() > 0) {
						helpNameLabel.setText(strs.get(1));
						helpName.setText(strs.get(2));
						linearLayout.setVisibility(View.VISIBLE);
					} else {
						linearLayout.setVisibility(View.GONE);
					}
					newNameLabel.setText(strs.get(3));
					newNameEdit.setText(strs.get(4));
					newNameEdit.setOnFocusChangeListener(new FocusRequeryListener(this, okButton5));
					// The filter allows one less than the received length, so for example 32
					// allows 31 characters. A length of 0 or less allows none.
					int defHelpLength = Integer.parseInt(strs.get(5));
					if (defHelpLength > 0) {
						filters[0] = new InputFilter.LengthFilter(defHelpLength - 1);
					} else {
						filters[0] = new InputFilter.LengthFilter(0);
					}
					newNameEdit.setFilters(filters);
					okButton5.setText(strs.get(6));
					okButton5.setOnClickListener(this);
					cancelButton2.setText(strs.get(7));
					cancelButton2.setOnClickListener(this);
					// Only the name field is returned on OK.
					viewList.clear();
					viewList.add(newNameEdit);
					return;
				} catch (Exception e2) {
					System.err.println("AppSpecificsClass::DlgName Ex = " + e2.getMessage());
					appHost.closeDialog(alertDialog, null);
					return;
				}
			default:
				return;
		}
	}

	/**
	 * Dispatches strip messages by id. Each reads its data from byte offset 4 onward, and any
	 * other id is ignored.
	 */
	@Override
	public final void handleMessage(int messageId, byte[] message) {
		switch (messageId) {
			case 32768:
				// Four 32-bit values at offsets 4, 8, 12 and 16 go to the strip's four controls.
				editStrip.firstControl.value = MainGarleRaClass.getDword(message, 4);
				editStrip.secondControl.value = MainGarleRaClass.getDword(message, 8);
				editStrip.thirdControl.value = MainGarleRaClass.getDword(message, 12);
				editStrip.fourthControl.value = MainGarleRaClass.getDword(message, 16);
				return;
			case 32769:
				// Updates are dropped while the edit strip is hidden.
				if (editStrip.isShown()) {
					editStrip.update(MainGarleRaClass.getDword(message, 4), message);
					return;
				}
				return;
			case 32770:
				// Byte 4 non-zero shows the strip and zero hides it. Visibility changes only when
				// it differs, so a repeated message does nothing.
				if (message[4] != 0) {
					if (!editStrip.isShown()) {
						editStrip.setVisibility(View.VISIBLE);
						return;
					}
					return;
				} else if (editStrip.isShown()) {
					editStrip.setVisibility(View.GONE);
					return;
				} else {
					return;
				}
			case 32771:
				if (message[4] != 0) {
					if (!worksheetsStrip.isShown()) {
						worksheetsStrip.setVisibility(View.VISIBLE);
						return;
					}
					return;
				} else if (worksheetsStrip.isShown()) {
					worksheetsStrip.setVisibility(View.GONE);
					return;
				} else {
					return;
				}
			case 33024:
				// Sheet loading uses the whole message. Selecting passes the index at offset 4 and
				// false.
				worksheetsStrip.loadSheets(message);
				return;
			case 33025:
				worksheetsStrip.selectSheet(MainGarleRaClass.getDword(message, 4), false);
				return;
			default:
				return;
		}
	}

	@Override
	public final int getIconResource() {
		return R.drawable.icon;
	}

	/**
	 * An id outside 0..38 throws ArrayIndexOutOfBoundsException.
	 */
	@Override
	public final int getStripIcon(int id) {
		return stripIconIds[id];
	}

	/**
	 * Item 0 returns 2. Items 3, 4 and 6 return 1 when the edit strip is shown, the strip's edit
	 * field has focus, or the worksheet strip is shown, and 0 otherwise. Items 7 and 8 hide or
	 * show the worksheet strip and return 1. Any other item returns 0.
	 */
	@Override
	public final int queryState(int item) {
		int state = 1;
		switch (item) {
			case 0:
				state = 2;
				break;
			case 3:
				if (!editStrip.isShown()) {
					state = 0;
					break;
				}
				break;
			case 4:
				if (!editStrip.pmsEdit.hasFocus()) {
					state = 0;
					break;
				}
				break;
			case 6:
				if (!worksheetsStrip.isShown()) {
					state = 0;
					break;
				}
				break;
			case 7:
				worksheetsStrip.setVisibility(View.GONE);
				break;
			case 8:
				worksheetsStrip.setVisibility(View.VISIBLE);
				break;
			default:
				state = 0;
				break;
		}
		return state;
	}

	/**
	 * Handles cancel, delete and OK by view id and ignores any other id. Any exception logs and
	 * closes the dialog without data.
	 */
	@Override
	public final void onClick(View arg) {
		int y = 0;
		String value = null;
		String value2 = null;
		View currentView = null;
		StringList strings = new StringList();
		try {
			switch (arg.getId()) {
				case R.id.ButtonCancel:
					appHost.closeDialog(currentDialog, null);
					return;
				case R.id.ButtonDelete:
					deleteCustomFormat(arg.getRootView());
					return;
				case R.id.ButtonOk:
					// Name, options and number format send values in viewList order. The tab host
					// sends its index, edit fields their text, check boxes "1" or "0" and spinners
					// their position.
					if (dialogId == ID_DIALOG_NAME || dialogId == ID_DIALOG_OPTIONS || dialogId == ID_DIALOG_NUMBERFORMAT) {
						for (y = 0; y < viewList.size(); y++) {
							currentView = viewList.get(y);
							if (currentView instanceof TabHost) {
								value = Integer.toString(((TabHost) currentView).getCurrentTab());
								strings.add(value);
							} else if (currentView instanceof EditText) {
								if (currentView instanceof EditNumeric) {
									EditNumeric tempEdit = (EditNumeric) currentView;
									// An invalid numeric field marks itself and returns, leaving
									// the dialog open with nothing sent.
									if (!tempEdit.isValid()) {
										tempEdit.showInvalid();
										return;
									}
									strings.add("" + ((EditText) currentView).getText());
								} else {
									strings.add("" + ((EditText) currentView).getText());
								}
							} else if (currentView instanceof CheckBox) {
								CheckBox tempCheck = (CheckBox) currentView;
								if (tempCheck.isChecked()) {
									strings.add("1");
								} else {
									strings.add("0");
								}
							} else if (currentView instanceof Spinner) {
								Spinner tempSpinner = (Spinner) currentView;
								int tempPos = tempSpinner.getSelectedItemPosition();
								// No selection sends position 0.
								if (tempPos == -1) {
									tempPos = 0;
								}
								strings.add(Integer.toString(tempPos));
								// The language and currency spinners also send the selected text.
								// The custom format spinner then sends its count and every entry,
								// so deletions reach the receiver: for example, three remaining
								// formats send "3" followed by the three names.
								if (currentView.getId() == R.id.NumberFormatLanguageSpinner || currentView.getId() == R.id.NumberFormatCurrencySpinner) {
									ArrayAdapter<String> currencyAdapter = (ArrayAdapter) tempSpinner.getAdapter();
									int selectedPosition = tempSpinner.getSelectedItemPosition();
									if (selectedPosition == -1) {
										selectedPosition = 0;
									}
									String selectedItem = currencyAdapter.getItem(selectedPosition);
									strings.add("" + selectedItem);
								}
								if (currentView.getId() == R.id.NumberFormatCustomFormatsSpinner) {
									ArrayAdapter<String> customFormatAdapter = (ArrayAdapter) tempSpinner.getAdapter();
									int count = customFormatAdapter.getCount();
									strings.add(Integer.toString(count));
									for (int z = 0; z < count; z++) {
										strings.add("" + customFormatAdapter.getItem(z));
									}
								}
							}
						}
					} else {
						// Tagged dialogs send pairs of tag and value
						for (y = 0; y < viewList.size(); y++) {
							currentView = viewList.get(y);
							if (!(currentView instanceof EditText)) {
								if (currentView instanceof CheckBox) {
									strings.add("" + currentView.getTag());
									strings.add(((CheckBox) currentView).isChecked() ? "1" : "0");
								}
							} else {
								EditText tempText = (EditText) currentView;
								value = "" + tempText.getTag();
								value2 = "" + tempText.getText();
								// An empty search text is replaced by a prompt that is selected
								// for overtyping, and the dialog stays open.
								if (value.equals("IDS_ANDDLG_SEARCH_STRING") && value2.length() == 0) {
									tempText.setText("Please enter string");
									tempText.setFocusable(true);
									tempText.setFocusableInTouchMode(true);
									tempText.selectAll();
									return;
								}
								strings.add(value);
								strings.add(value2);
							}
						}
						// The tag of the pressed button and "pressed" close the pair list.
						strings.add("" + arg.getTag());
						strings.add("pressed");
					}
					appHost.closeDialog(currentDialog, strings.toBytes());
					return;
				default:
					return;
			}
		} catch (Exception e) {
			System.err.println("AppSpecificsClass::onClick Ex = " + e.getMessage());
			appHost.closeDialog(currentDialog, null);
		}
	}

	/**
	 * Selects all the text when a field gains focus. Only EditText views get this listener, which
	 * the cast relies on.
	 */
	@Override
	public final void onFocusChange(View arg, boolean focusIn) {
		if (focusIn) {
			((EditText) arg).selectAll();
		}
	}

	/**
	 * Only the border dialog reacts. The tapped position, for example "3", is sent as the only
	 * string and the dialog closes.
	 */
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
		StringList strings = new StringList();
		try {
			if (dialogId == ID_DIALOG_BORDER) {
				strings.add(String.valueOf(position));
				appHost.closeDialog(currentDialog, strings.toBytes());
			}
		} catch (Exception e) {
			System.err.println("AppSpecificsClass::onClick Ex = " + e.getMessage());
			appHost.closeDialog(currentDialog, null);
		}
	}

	/**
	 * Routes number format spinner events by view id and keeps the shared fields in step with the
	 * widgets.
	 */
	@Override
	public final void onItemSelected(AdapterView<?> view, View selectedView, int position, long rowId) {
		if (view.getId() == R.id.NumberFormatCategorySpinner) {
			// This runs before currentCategory changes, so a real category change puts 2 into the
			// decimal places.
			showNumberFormatFields(view.getRootView(), position);
			currentCategory = position;
			// Without flag 16384 the sample spinner keeps its previous contents.
			if ((categoryFlags[currentCategory] & 16384) != 0) {
				if ((categoryFlags[currentCategory] & 32768) != 0) {
					updateLanguageSpinner(view.getRootView());
				} else {
					updateSampleSpinner(view.getRootView());
				}
			}
		} else if (view.getId() == R.id.NumberFormatSampleSpinner) {
			// The position is stored for the list currently shown, so each list keeps its own
			// choice.
			if ((categoryFlags[currentCategory] & 32768) != 0) {
				sampleSelection = position;
			} else {
				sampleSelectionAlt = position;
			}
		} else if (view.getId() == R.id.NumberFormatLanguageSpinner) {
			languageIndex = position;
			updateLanguageSpinner(view.getRootView());
		} else if (view.getId() == R.id.NumberFormatCurrencySpinner) {
			// Each currency event counts down once here and once inside
			// updateCurrencyFormatSpinner.
			decimalRefreshCounter--;
			currencyIndex = position;
			updateCurrencyFormatSpinner(view.getRootView());
		} else if (view.getId() == R.id.NumberFormatCustomFormatsSpinner && customFormatIndex != position) {
			customFormatIndex = position;
			updateCustomFormatSpinner(view.getRootView());
		}
	}

	@Override
	public final void onNothingSelected(AdapterView<?> adapterView) {
	}
}
