  /**
   * Holds a name, a string value and an index, each with a getter and a setter. intvalue parses
   * the value with Integer.valueOf, which throws NumberFormatException when the value is not
   * numeric.
   */
  class MTOPIStateStrings {
    String sName;
    String sValue;
    int    iIndex;

    public MTOPIStateStrings () {
    }

    public String name () { 
      return sName; 
    }

    public void name (String sSet) { 
      sName = sSet; 
    }

    public String value () { 
      return sValue; 
    }

    public void value (String sSet) { 
      sValue = sSet; 
    }

    public int intvalue () { 
      return Integer.valueOf( sValue ); 
    }

    public int index() { 
      return iIndex; 
    }

    public void index (int iSet) { 
      iIndex= iSet; 
    }

  }
