package unnamed;

// Marker parameter type for the access constructor of UninstallReportTask.
public class PrivateCtorMarker {}
