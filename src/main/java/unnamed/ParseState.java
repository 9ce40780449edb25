/*
 * Lists the parser states NORMAL, ESCAPE, ESC_CRNL and COMMENT; no transitions are defined here.
 */
package unnamed;

public enum ParseState
{
  NORMAL, 
  ESCAPE, 
  ESC_CRNL, 
  COMMENT;
}
