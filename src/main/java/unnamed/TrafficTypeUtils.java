/*
 * Maps a 0/1 index into one of two code pairs, (0, 101) and (2, 103), and maps those codes to
 * SimInfoFacade SIM types.
 */
package unnamed;

public class TrafficTypeUtils {
	
	public static boolean isFirstGroup(int type) {
		return type == 0 || type == 101;
	}
	
	public static boolean isSecondGroup(int type) {
		return type == 2 || type == 103;
	}
	
	/**
	 * Index 0 gives 0 and index 1 gives 101; any other index gives -1.
	 */
	public static int toFirstGroupCode(int type) {
		if (0 == type) {
			return 0;
		} else if (1 == type) {
			return 101;
		}
		return -1;
	}
	
	public static int toSecondGroupCode(int type) {
		if (0 == type) {
			return 2;
		} else if (1 == type) {
			return 103;
		}
		return -1;
	}
	
	/**
	 * Only 101 maps to TYPE_DEFAULT; 103 and every other value give TYPE_NONE.
	 */
	public static int toSimType(int type) {
		return type == 101 ? SimInfoFacade.TYPE_DEFAULT:SimInfoFacade.TYPE_NONE;
	}
	
	/**
	 * Codes outside 0, 2, 101 and 103 return -1.
	 */
	public static int toSimTypeFromCode(int type) {
		switch (type) {
			case 0:
			case 2:
				return SimInfoFacade.TYPE_NONE;
			case 101:
			case 103:
				return SimInfoFacade.TYPE_DEFAULT;
		}
		return -1;
	}
}
