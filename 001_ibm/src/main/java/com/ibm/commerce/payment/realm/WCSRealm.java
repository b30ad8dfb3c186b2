package com.ibm.commerce.payment.realm;

import com.ibm.etill.framework.clientapi.Base64utils;
import com.ibm.etill.framework.clientapi.HttpResponseHeader;
import com.ibm.etill.framework.clientapi.LDAPUserConverter;
import com.ibm.etill.framework.clientapi.PaymentServerAuthorizationException;
import com.ibm.etill.framework.clientapi.PaymentServerClient;
import com.ibm.etill.framework.clientapi.PaymentServerClientException;
import com.ibm.etill.framework.clientapi.PaymentServerCommunicationException;
import com.ibm.etill.framework.realm.PaymentServletRealm;
import com.ibm.etill.framework.realm.RealmException;
import com.ibm.etill.framework.realm.UserList;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.PasswordAuthentication;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Date;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

public class WCSRealm extends PaymentServletRealm { 

  private final static String COPYRIGHT =
    "(c) Copyright Example Vendor Ltd. 2000,2001,2003";
  public  final static String CLASSNAME = WCSRealm.class.getName();	
  
  /**
   * The WebSphere ECommerce Server WebPath and Commands
   */
  private static String WCS_WEBPATH = "/webapp/wcs/stores/servlet";
  private static String CMD_VALIDATE_AUTHSTRING =
     "/WPMValidateAuthString?langId=-1";
  private static String CMD_VALIDATE_PASSWORD =
     "/WPMValidatePassword?langId=-1";
  private static String CMD_VERIFY_USER =
     "/WPMVerifyUser?langId=-1";
  private static String CMD_LIST_USER =
     "/WPMListUser?langId=-1";

  private static final String PARAM_NAME_AUTHSTRING   = "authstring";
  private static final String PARAM_NAME_USERNAME     = "name";
  private static final String PARAM_NAME_PASSWORD     = "password";
  private static final String PARAM_NAME_FILTER       = "filter";
  private static final String PARAM_NAME_LIMIT        = "limit";
  private static final String PARAM_NAME_AUTHNAME     = "authname";


  /*
   *  The KEY value in the Authenticator Table for storing the latest authentication credentials
   */
  private static final String AUTHENTICATOR_CURRENT = "current";

  /**
   * Separator for username list
   */
  private static final String NORMAL_SEPARATOR = ",";
  private static final String LDAP_NAMES_SEPARATOR = ";";
  private static final String LDAP_NAMES_PREFIX = "MATCHING_DNS:";
  private static final String NVP_KEY_FOR_PASSWORD_PARAM = PARAM_NAME_PASSWORD + "=";
  private static final String MASK_FOR_PASSWORD_VALUE = "***";

  /**
   * Maximum number of user names returned
   */
  private static final int MAX_RETURNABLE_USERS = 50;

  /**
   * WCS environment is  CaseSensitive
   */
  private static final boolean CASESENSITIVE = true;

  /**
   * Default cache and server settings
   */
  private static final String DEFAULT_USERCACHE_RECORD_LIFE_SECONDS = "60";
  private static final String DEFAULT_USERCACHE_SIZE        = "30";
  private static final String DEFAULT_WCS_WEBSERVER_PORT = "80";
  private static final String DEFAULT_WCS_WEBSERVER_SSL_PORT = "443";
  private static final String CONST_LOCAL_HOST = "localhost";

  /**
   * Names of the realm properties
   */
  private static final String PROP_WCS_USER_CACHE_SIZE      = "WCSUserCacheSize";
  private static final String PROP_WCS_USER_CACHE_LIFE      = "WCSUserCacheLife";
  private static final String PROP_WCS_WEB_SERVER_PORT   = "WCSWebServerPort";
  private static final String PROP_USE_NON_SSL_CLIENT      = "UseNonSSLWCSClient";
  private static final String PROP_WCS_HOSTNAME             = "WCSHostName";
  private static final String PROP_WCS_WEBPATH              = "WCSWebPath";
  
  /**
   * Realm file property name
   */
  private static final String PROP_REALM_FILE = "RealmFile";
  
 

  /**
   * HOST ADDRESS VARIABLES  
   */
  private String istrWCSHostName  = null;
  private int    inWCSWebServerPort      = 0;
  
  private String istrSocksHostName       = null;
  private int    inSocksPort              = 0;
  
  private boolean ibUseNonSSLClient         = false;

  /**
   * Local realm file name
   */
  private String istrRealmFileName       = null;
  
  /**
   * Settings for the user password caching
   */
  private int  inCacheSize = 0;
  private long inCacheLifeMillis = 0;

  /**
   * The message digest
   */
  private MessageDigest itsMessageDigest = null;

  /**
   * This is used to store PasswordCacheRecords by logonId (String)
   */
  private Hashtable ihshNamePasswordCache;
  private Hashtable ihshIdAuthStringCache;
  private Hashtable ihshAuthenticator;

  /**
   * WCS Commands
   */
  private String istrValidateAuthStringCmd = null;
  private String istrValidatePasswordCmd  = null;
  private String istrVerifyUserCmd        = null;
  private String istrListUserCmd          = null;
  
  private class PasswordCacheRecord
  {
    /**
     * Constructor
     */
    PasswordCacheRecord(String userName, String astrPassword)
    {
      _userName = userName;
      // The digest is computed with the platform default charset. isPasswordEqual must use the
      // same conversion so that equal passwords give equal digests.
      synchronized (itsMessageDigest) { _pwDigest = itsMessageDigest.digest(astrPassword.getBytes()); }

      refreshStaleTime();
    }

    String getUserName() { return _userName; }

    // Return true if password matches
    boolean isPasswordEqual(String newPassword)
    {
      byte[] newDigest;
      synchronized (itsMessageDigest) { newDigest = itsMessageDigest.digest(newPassword.getBytes()); }

      // MessageDigest.isEqual compares the complete arrays, and null compares only to null.
      return MessageDigest.isEqual(_pwDigest, newDigest);
    }

    /**
     * The expiry is fixed at creation or refresh time, using the cache life read in init.
     */
    void    refreshStaleTime() { _staleTime = new Date(System.currentTimeMillis() + inCacheLifeMillis); }

    // Returns true if current
    boolean isCurrent() { return _staleTime.after(new Date()); }

    private String _userName;
    private byte[] _pwDigest;
    private Date   _staleTime;
  }

  //
  // This is used in the ihshIdAuthStringCache hashtable keyed by the user id parsed
  // from the AuthenticationString
  //
  private class AuthStringCacheRecord
  {
    /**
     * Constructor
     */
    AuthStringCacheRecord(String userName, String authString)
    {
      _userName = userName;
      _authString = authString;
      refreshStaleTime();
    }

    String getUserName() { return _userName; }

    // Returns true if authStrings match
    boolean isAuthStringEqual(String authString) { return _authString.equals(authString); }

    void    refreshStaleTime() { _staleTime = new Date(System.currentTimeMillis() + inCacheLifeMillis); }

    // Returns true if current
    boolean isCurrent() { return _staleTime.after(new Date()); }

    private String _userName;
    private String _authString;
    private Date   _staleTime;
  }

  

  /**
   * Gets the authenticator, if one exists
   *
   * @param nvp The collection of name value pairs to be constructed
   * 
   * @return the password if the current authenticator holds a password, null otherwise
   */
  private String addAuthenticator(Hashtable nvp)
  {
    String strPassword = null;
    // Returns the password only when a password authenticator is used, so that the caller can mask
    // it in the trace. An auth string is sent as is and null is returned.
    Object authObj = ihshAuthenticator.get(AUTHENTICATOR_CURRENT);
    if (authObj == null)
    {
      // No authenticator present
      return strPassword;
    }

    if (authObj instanceof String)
    {
      nvp.put(PARAM_NAME_AUTHSTRING,  (String) authObj);
    }
    else if (authObj instanceof PasswordAuthentication)
    {
      PasswordAuthentication auth = (PasswordAuthentication) authObj;
      // The password and name are trimmed here, as they are in validateUserPassword, so that the
      // value sent matches what the trace masking searches for.
      strPassword = (String.valueOf(auth.getPassword())).trim();
      
      nvp.put(PARAM_NAME_AUTHNAME,  (auth.getUserName()).trim());
      nvp.put(PARAM_NAME_PASSWORD, strPassword);
    }
  
    return strPassword;
  }

  
  /**
   *  Creates a new Non-SSL/SSL WCS Client Object and initialize with the server parms
   * 
   *  This method creates and initialises the client based on the configuration flag ibUseNonSSLClient.
   *  This flag determines whether requests from the client are SSL encrypted or not.
   * @return The newly created WCS Client to be used for Server Communication
   */
  private WCSClient createWCSClient()
  {
     WCSClient client = null;
     String dtdPath = null;
    
     // A new client is built for every request and closed in the caller's finally block, so no
     // connection is shared between calls.
     if (ibUseNonSSLClient == true)
        client = new WCSClient();
     else
        client = new WCSClientSSL();
   
     // A SOCKS proxy is used only when both the host and a positive port are set. Otherwise the
     // client connects directly.
     if (istrSocksHostName != null &&
         (inSocksPort > 0)  )
     {
        
        client.init( dtdPath, istrWCSHostName, inWCSWebServerPort, 
                     istrSocksHostName, inSocksPort);
        
        if (isTracing())
           trace(client.getClass().getName() + " --> WCS WebServer Host --> " +
              istrWCSHostName + ":"+ inWCSWebServerPort +
              ", SocksHost --> " + istrSocksHostName + ":" + inSocksPort);
     }
     else
     {
       client.init( dtdPath, istrWCSHostName, inWCSWebServerPort);
       
       if (isTracing())
        trace(client.getClass().getName() + " --> WCS WebServer Host --> " +
           istrWCSHostName + ":"+ inWCSWebServerPort);
     }

     return client;
  }
  
  /**
   *  Checks for the presence of userName and Password in local Authentication File
   * @param userName the username to look for
   * @param password the password to match
   * 
   * @return boolean status indicating if the comibination of userName and password exists in local Authentication file.
   */
   private boolean existsInRealmFile(String userName, String password)
   {
      if (isTracing())
         trace("Check if '" + userName + "/" + MASK_FOR_PASSWORD_VALUE + 
               "' is in the local Realm file ...");
            
     Properties  users = readRealmFile();
     // The password must match exactly, with no trimming and case-sensitive. An unknown user
     // returns false.
     String     passwordOnFile = users.getProperty(userName);
     if (passwordOnFile != null)
     {
        if (isTracing())
           trace("Password on file: '" + MASK_FOR_PASSWORD_VALUE + "'");
        if (passwordOnFile.equals(password))
          return true;
     }
     return false;
   }

  /**
   * Authenticates the <code>HttpServletRequest</code> using the PMAuthObject
   * string if one is supplied, otherwise using the user id and password
   * from the BASIC HTTP Authorization header.
   *
   * @param request the HttpServletRequest to be checked
   *
   * @return the user id of the authenticated user, null if one is not found
   *
   * @exception RealmException if the credentials cannot be validated
   */
  public String getAuthenticatedUser(HttpServletRequest request)
    throws RealmException
  {
    String methodCall = "getAuthenticatedUser(): ";
    String userName = null;

    // check for PMAuthObject
    String authString = getPMAuthenticationString(request);
    boolean bUserAuthenticated = false;

    // A PMAuthObject, when present, takes priority. The Basic Authorization header is not
    // consulted even if the auth string fails.
    if (authString != null)
    {
      if (isTracing())
        trace(methodCall + "PMAuthObject supplied with value: '" +
              authString + "'");
      userName = getUserNameFromPMAuthObject(authString);
      if (userName != null)
      {
        bUserAuthenticated = true;
      }
    }
    else
    {
      // Check for BASIC HTTP Authorization string (1 = user id, 0 = password)
      if (isTracing())
        trace(methodCall +
              "Getting userName from BASIC Authorization Header ...");
      String userId = getFromHTTPAuthorizationString(request, 1);
      String password =
        getFromHTTPAuthorizationString(request, 0);

      // Both the id and the password are required. A missing header yields an unauthenticated
      // (null) result rather than an exception.
      if (userId != null &&
          password != null)
      {
        if (isTracing())
          trace(methodCall + "Authenticating '" + userId +
                "' using supplied password ...");
        userName = getUserNameFromIdAndPassword(userId, password);
        if (userName != null)
        {
          bUserAuthenticated = true;
        }
      }
    }

    if (bUserAuthenticated)
    {
      if (isTracing())
        trace(methodCall + "User '" + userName + "' authenticated OK.");

      // The returned id is passed through the LDAP converter, so it can differ in form from the
      // name the server returned.
      return LDAPUserConverter.checkForLDAPUserID(userName);
    }
    else
    {
      if (isTracing())
        trace(methodCall + "User NOT authenticated.");

      return null;
    }
  }

  /**
   * Gets the user name by looking it up in the WCS according to logonId/password pair
   *
   * @param logonId the login Id of the user
   * @param password the password of the user
   *
   * @return the user name if found, null otherwise.
   */
  private String getUserNameFromIdAndPassword(String logonId, String password)
                                             throws RealmException
  {
    PasswordCacheRecord record =
      (PasswordCacheRecord)ihshNamePasswordCache.get(logonId);
    // A cached record is used only when both the logon id and the password digest match. A
    // different password always falls through to the server, so a changed password never reuses an
    // old entry.
    if (record != null &&
        record.isPasswordEqual(password))
    {
      // Each hit pushes the expiry forward, so a record that keeps being used never goes stale.
      // Only an idle record older than the cache life (60 s by default) is dropped and checked
      // again.
      if (record.isCurrent())
      {
        record.refreshStaleTime();
        return record.getUserName();
      }

      if (isTracing())
        trace("Removing cached Password for logonId " + logonId);
      ihshNamePasswordCache.remove(logonId);
    }

    if (existsInRealmFile(logonId, password))
      return logonId;

    String strUserName = validateUserPassword(logonId, password);
    if (strUserName != null)
    {
      // The cache keeps only a digest of the password and never the plain text. The authenticator
      // stored just below does hold the plain password, because later list requests must send it
      // to the server.
      ihshNamePasswordCache.put(logonId, new PasswordCacheRecord(strUserName, password));

      // AUTHENTICATOR - remembered to supply credentials to later user list requests
      ihshAuthenticator.put(AUTHENTICATOR_CURRENT, new PasswordAuthentication(strUserName, password.toCharArray()));
      
      return strUserName;
    }
    else
    {
      return null;
    }
  }

  /**
   *  Get the userName from the supplied PMAuthObject entry in HttpRequest header
   *
   * @param authString the PMAuthObject entry from the HttpRequest header
   *
   * @return the user name if userId is found, null otherwise.
   */
  private String getUserNameFromPMAuthObject(String authString)
                                            throws RealmException
  {
    // The cache is keyed by the leading numeric id. A non-numeric or empty string returns null
    // here without any server call.
    Long nUserId = parseUserId(authString);
    if (nUserId == null)
      return null;

    AuthStringCacheRecord record =
      (AuthStringCacheRecord)ihshIdAuthStringCache.get(nUserId);
    // The entire auth string must match the cached one. A new string for the same user id is sent
    // to the server and then replaces the old record.
    if (record != null &&
        record.isAuthStringEqual(authString))
    {
      if (record.isCurrent())
      {
        record.refreshStaleTime();
        return record.getUserName();
      }

      if (isTracing())
        trace("Removing cached PMAuthObject for userId " + nUserId.toString());
      ihshIdAuthStringCache.remove(nUserId);
    }

    String userName = validateAuthString(authString);
    if (userName != null)
    {
      ihshIdAuthStringCache.put(nUserId,
                                new AuthStringCacheRecord(userName, authString));

      // AUTHENTICATOR - remembered to supply credentials to later user list requests
      ihshAuthenticator.put(AUTHENTICATOR_CURRENT, authString);
    }

    return userName;
  }

  /**
   * Queries for list of user names
   *
   * @return list of user names matching the filter
   */

  public UserList getUserNames(String filterString)
    throws RealmException
  {
    String methodCall = "getUserNames(): ";
    WCSClient client = createWCSClient();
   

    Hashtable nvp     = new Hashtable();
    // limit the number of names returned by the server
    nvp.put(PARAM_NAME_FILTER, filterString);
    nvp.put(PARAM_NAME_LIMIT, String.valueOf(MAX_RETURNABLE_USERS));
    
    if (isTracing()) trace(methodCall + "filter String --> '" + filterString + "'");
    
    String password = addAuthenticator(nvp);
    try
    {      
      long currTime1 = System.currentTimeMillis();
      client.issueCommand(istrListUserCmd, nvp);
      long elapsedTime = System.currentTimeMillis() - currTime1;

      if (isTracing())
      {
        trace(methodCall + "============= Last Request Sent=============");
        traceSanitizedRequestLine(client.getLastRequest(), password);
        trace("Elapsed Time (milliseconds): " + elapsedTime);
      }

      if (isTracing()) trace(methodCall + "========= Response Received =========");
      HttpResponseHeader respHeader = client.getLastResponseHeader();
      String            respBody   = client.getLastResponseBody();
      if (isTracing()) trace(respHeader.toString());

      if (respBody != null)
      {
        if (isTracing()) trace("List of names from server: '" + respBody + "'.");
        respBody = urlDecodeAndConvertFromUTF8(respBody);
        if (isTracing()) trace("Decoded String: '" + respBody + "'.");

        UserList allUserNames = null;

        // An LDAP-backed server marks its reply with this prefix and separates DNs with ';',
        // because DNs themselves contain commas.
        if (respBody.startsWith(LDAP_NAMES_PREFIX)) 
        {
          respBody = respBody.substring(LDAP_NAMES_PREFIX.length());
          allUserNames = parseUserNames(respBody, LDAP_NAMES_SEPARATOR);
        }
        else
        {
          allUserNames = parseUserNames(respBody, NORMAL_SEPARATOR);
        }
        return allUserNames;
      }
    }
    catch (PaymentServerAuthorizationException pse1)
    {
      // Every client failure is reported only as a RealmException with no detail; the cause is
      // visible only in the trace.
      trace(pse1.toString());
      throw new RealmException();
    }
    catch (PaymentServerCommunicationException pse1)
    {
      trace(pse1.toString());
      throw new RealmException();
    }
    catch (PaymentServerClientException pse2)
    {
      trace(pse2.toString());
      throw new RealmException();
    }
    finally
    {
      try
      {
        // The client is closed on every path, including the exception paths. A failure to close is
        // traced and ignored.
        if (client != null)
            client.close();
      }
      catch (IOException ioe1)
      {
        if (isTracing()) trace(ioe1.toString());
      }
    }

    // This point is reached only when the response has no body. Callers such as verifyUser treat
    // null as "no users".
    return null;
  }

  /**
   * Initialize the Realm with properties specific to that type of realm
   *
   * @param realmProperties properties for configuring Realm
   *
   * @exception RealmException if a property is invalid or the digest is unavailable
   */
  public void init(Properties realmProperties) throws RealmException
  {
    String strCacheSize
      = realmProperties.getProperty(PROP_WCS_USER_CACHE_SIZE, DEFAULT_USERCACHE_SIZE);

    String strCacheRecordLife
      = realmProperties.getProperty(PROP_WCS_USER_CACHE_LIFE, DEFAULT_USERCACHE_RECORD_LIFE_SECONDS);

    try 
    {
      inCacheSize = Integer.parseInt(strCacheSize);
      // The property is given in seconds and stored in milliseconds. For example, the default "60"
      // becomes 60000.
      inCacheLifeMillis = 1000 * Long.parseLong(strCacheRecordLife);
    }
    catch (NumberFormatException nfe) 
    {
      if (isTracing()) trace(nfe.toString());
      throw new RealmException();
    }

    this.istrWCSHostName =
      realmProperties.getProperty(PROP_WCS_HOSTNAME, CONST_LOCAL_HOST);
    this.istrRealmFileName = realmProperties.getProperty(PROP_REALM_FILE);

    String webPath =
         realmProperties.getProperty(PROP_WCS_WEBPATH,
                                     WCS_WEBPATH);
    istrValidateAuthStringCmd = webPath + CMD_VALIDATE_AUTHSTRING;
    istrValidatePasswordCmd  = webPath + CMD_VALIDATE_PASSWORD;
    istrVerifyUserCmd         = webPath + CMD_VERIFY_USER;
    // Each command path is the configured web path plus a fixed command with langId=-1. For
    // example, the default gives "/webapp/wcs/stores/servlet/WPMListUser?langId=-1".
    istrListUserCmd           = webPath + CMD_LIST_USER;

    String wcsPortString  = realmProperties.getProperty(PROP_WCS_WEB_SERVER_PORT);    
    
    String useNonSSLClient = realmProperties.getProperty(PROP_USE_NON_SSL_CLIENT);
    // Only the exact value "1" selects the non-SSL client. Any other value, or a missing one, uses
    // SSL.
    this.ibUseNonSSLClient = (useNonSSLClient != null && useNonSSLClient.equals("1"));

    if (wcsPortString == null)
    {
      // The default port follows the client type: 80 for non-SSL and 443 for SSL. An explicit
      // WCSWebServerPort always takes precedence.
      wcsPortString =  ibUseNonSSLClient?DEFAULT_WCS_WEBSERVER_PORT:DEFAULT_WCS_WEBSERVER_SSL_PORT;
    }
    
    try
    {
      this.inWCSWebServerPort = Integer.parseInt(wcsPortString);
    }
    catch (NumberFormatException nfe)
    {
      if (isTracing()) trace("Invalid WCSWebServerPort specified. Must be an integer.");
      throw new RealmException();
    }
    
    // Initialize the user password cache
    ihshNamePasswordCache = new Hashtable(inCacheSize);

    // Initialize the user Id authentication String cache
    ihshIdAuthStringCache = new Hashtable(inCacheSize);

    // Create the MessageDigest algorithm
    try
    {
      // The digest must exist before any PasswordCacheRecord is created, because the record
      // constructor uses it. A missing algorithm makes init fail.
      itsMessageDigest = MessageDigest.getInstance("SHA");
    }
    catch (NoSuchAlgorithmException nsae)
    {
      if (isTracing()) trace(nsae.toString());
      throw new RealmException();
    }

  
    ihshAuthenticator = new Hashtable();
  }
  
  /**
   * Parse the userId from the supplied PMAuthObjectString
   */
  private Long parseUserId(String authString)
  {  
    
    // The user id is the text before the first comma of the auth string. For example, "1234,..."
    // gives 1234.
    StringTokenizer stk = new StringTokenizer(authString, NORMAL_SEPARATOR);
    if (!stk.hasMoreTokens())
    {
      if (isTracing()) trace("Unable to parse the UserId from PMAuthObject string.");
      return null;
    }
    Long nUserId = null;
    try
    {
      nUserId = Long.valueOf(stk.nextToken()); 
    }
    catch (NumberFormatException nfe1)
    {
      if (isTracing()) trace("Unable to convert the UserId into an Integer");
      return null;
    }
    
    return nUserId;
  }
   
  /**
   * Parse the list of username and return userList and totalMatches
   *
   * @param names the names to process
   *
   * @return UserList (totalMatches + list of names in Vector)
   */
  private UserList parseUserNames(String names, String nameSeparator)
  {
    StringTokenizer stk = new StringTokenizer(names, nameSeparator);
    if (!stk.hasMoreTokens())
    {
      if (isTracing()) trace("Unable to parse the number of total matches from the list of returned names.");
      return null;
    }

    int totalMatches = 0;
    try
    {
      // The first token is the server's total match count, which may be larger than the number of
      // names that follow. If it is missing or not a number, the whole reply is rejected with
      // null.
      totalMatches = Integer.parseInt(stk.nextToken());
    }
    catch (NumberFormatException nfe1)
    {
      if (isTracing()) trace("Unable to convert the first token to an integer");
      return null;
    }
    
    Vector  users  = new Vector(10, 10);
    int count = 0;

    // At most MAX_RETURNABLE_USERS (50) names are kept even if the server sends more. This matches
    // the limit parameter sent with the request.
    while (stk.hasMoreTokens() &&
           count < MAX_RETURNABLE_USERS)
    {
      // Each name is trimmed, so spaces around the separators are not part of the names.
      String user = stk.nextToken().trim();
  
      user = LDAPUserConverter.checkForLDAPUserID(user);
      
      users.addElement(user);
      ++count;
    }
    return new UserList(users, totalMatches);
  }

  /**
   * Read the realm file
   *
   * @return the content of the file as a Properties
   */
  private Properties readRealmFile()
  {
    Properties prop = new Properties();
    BufferedReader reader = null;
    
    try 
    {
      if (istrRealmFileName != null)
      {
        reader = new BufferedReader(new FileReader(istrRealmFileName));
      
        // Each line holds one Base64 "userid:password" pair decoded as ISO-8859-1. A read error
        // keeps the entries parsed so far.
        while (reader.ready())
        {
          String line = reader.readLine();
          byte[]  comboBytes = Base64utils.base64decode(line.getBytes("8859_1"));
          String combo = new String(comboBytes, "8859_1");
          
          // The split is made at the last colon, so a user id may contain colons but a password
          // may not. A line with no colon gives an empty password.
          int pos = combo.lastIndexOf(":");
          String userid = (pos != -1) ? combo.substring(0, pos) : combo;
          String password = (pos != -1) ? combo.substring(pos+1) : "";
          prop.put(userid, password);
        }
        if (isTracing()) trace("Local Realm file: " + prop.keySet().toString());
      }
    }
    catch (IOException ioe)
    {
      // swallow IO exception
      if (isTracing()) trace("Error reading Local Realm file: " + prop.keySet().toString());
    }
    finally
    {
      if (reader != null)
      {
        try { reader.close(); } catch (IOException ioe2) { }
      }
    }
    return prop;
  }

  /**
   *  Traces the request line by sanitizing the password. Traces the string as it appears
   *  if a password has not been set before the request
   * 
   * @param request URL with all its name value pairs
   * @param password password to be masked
   */
  private void traceSanitizedRequestLine(String request, String password)
  {
    if (password == null)
    {
      trace(request);
    }
    else
    {
      String passwordInUTF8AndURLEncoded = null;

      try
      {
        // The password is rebuilt the way it would appear in the request line (UTF-8 bytes, then
        // URL-encoded) so the exact "password=..." text can be found and replaced with the mask.
        passwordInUTF8AndURLEncoded =
          URLEncoder.encode(new String(password.getBytes("UTF8"),
                                       "ISO8859_1"));
      }
      catch (UnsupportedEncodingException uee)
      {
        // Fall through to deal with this down stream
      }

      String passwdParm =
        new StringBuffer(NVP_KEY_FOR_PASSWORD_PARAM).
                             append(passwordInUTF8AndURLEncoded).toString();
      String maskedParm = NVP_KEY_FOR_PASSWORD_PARAM + MASK_FOR_PASSWORD_VALUE;

      // The last occurrence is masked. If the encoding failed above, the search text becomes
      // "password=null", which is not found, and the line is traced unmasked.
      int startIndex = request.lastIndexOf(passwdParm);
      int endIndex = startIndex + (passwdParm.length());
   
      if (startIndex < 0)
      {
        // Did not find password so trace the string as it stands
        trace(request);
      }
      else
      {
        StringBuffer tmpBuf = new StringBuffer(request).replace(startIndex, endIndex, maskedParm);
        trace(tmpBuf.toString());
      }  
    }
  }

   /**
   * UrlDecodes the supplied string and decodes the resulting bytes as UTF8
   *
   *  Server replies are URL encoded 
   */
   private String urlDecodeAndConvertFromUTF8(String urlEncodedString)
   {
      StringBuffer buffer = new StringBuffer(urlEncodedString.length());
      int c;
      
      for (int i = 0; i < urlEncodedString.length(); i++)
      {
         c = urlEncodedString.charAt(i);

         if (c == '+')
         {
            c = ' ';
            buffer.append((char)c);
         }
         else if (c == '%')
         {
            // Each %XX escape is turned into one char holding a single byte value (0 to 255), so
            // "%C3%A9" becomes two chars that are regrouped into one character by the UTF-8 decode
            // below.
            int c1 = urlEncodedString.charAt(i + 1);
            int c2 = urlEncodedString.charAt(i + 2);
          
            i = i + 2;    // Increment index (continue immediate after this % section)
          
            int  tmp =
                 (Character.digit((char) c1, 16) << 4) + Character.digit((char) c2, 16);
           buffer.append((char) tmp);
         }
         else
            buffer.append((char)c);
      }
      // If either encoding is unavailable, the method returns an empty string rather than null, so
      // callers' startsWith checks simply fail.
      String str = "";
      try
      {
         // The buffer holds one byte per char, so encoding it as ISO8859_1 gets back the exact raw
         // bytes, which are then read as UTF-8. For example, the bytes 0xC3 0xA9 become the single
         // character é.
         str = new String(buffer.toString().getBytes("ISO8859_1"), "UTF8");
      }
      catch (java.io.UnsupportedEncodingException uee)
      {
         //ignore;
      }    
      return str;
   }
   
   /**
   * Checks the supplied string against authString representation in DB
   *
   * @param authString
   *
   * @return the user name if she is found, null otherwise.
   */
  private String validateAuthString(String authString)
                                        throws RealmException
  {
    WCSClient client = createWCSClient();

    Hashtable nvp = new Hashtable();
    nvp.put(PARAM_NAME_AUTHSTRING, authString);
    
    try
    {      
      long currTime1 = System.currentTimeMillis();
      client.issueCommand(istrValidateAuthStringCmd, nvp);
      long elapsedTime = System.currentTimeMillis() - currTime1;

      trace("============= Last Request Sent=============");
      trace(client.getLastRequest());
      trace("Elapsed Time (milliseconds): " + elapsedTime);

      trace("========= Response Received =========");
      HttpResponseHeader respHeader = client.getLastResponseHeader();
      String            respBody   = client.getLastResponseBody();
      if (isTracing()) trace(respHeader.toString());

      if (respBody != null)
      {
        if (isTracing())
        {
          trace("Response from server: '" + respBody + "'.");
        }
        respBody = urlDecodeAndConvertFromUTF8(respBody);
        if (isTracing())
        {
           trace("Decoded String: '" + respBody + "'.");
        }

        // Successful response from the Server - "1,UserName"
        String respCode1 = "1" + NORMAL_SEPARATOR;
        // Success is signalled only by a body starting with "1,". The rest of the body after that
        // prefix is the user name, for example "1,jsmith" gives "jsmith". Any other reply means
        // not authenticated (null).
        if (respBody.startsWith(respCode1))
        {
           String userName = respBody.trim().substring(respCode1.length());
           return userName;
        }
      }
    }
    catch (PaymentServerAuthorizationException pse1)
    {
      trace(pse1.toString());
      throw new RealmException();
    }
    catch (PaymentServerCommunicationException pse1)
    {
      trace(pse1.toString());
      throw new RealmException();
    }
    catch (PaymentServerClientException pse2)
    {
      trace(pse2.toString());
      throw new RealmException();
    }
    finally
    {
      try
      {
        if (client != null)
            client.close();
      }
      catch (IOException ioe1)
      {
        if (isTracing()) trace(ioe1.toString());
      }
    }
    
    return null;
  }

  
  /**
  * Checks the supplied password and logon id against WCS DB
  *
  * @param strLogonId
  * @param strPassword
  *
  * @return the user name if she is found, null otherwise.
  */
  private String validateUserPassword(String strLogonId, String strPassword)
                                        throws RealmException
  {
    WCSClient client = createWCSClient();

    Hashtable nvp = new Hashtable();
    // Both values are trimmed before sending, so leading or trailing spaces in the supplied
    // credentials are ignored by the server check.
    nvp.put(PARAM_NAME_USERNAME, strLogonId.trim());
    nvp.put(PARAM_NAME_PASSWORD, strPassword.trim());
    
    try
    {      
      if (isTracing())
        trace("Issueing command '" + istrValidatePasswordCmd + "' to Server.");
      long currTime1 = System.currentTimeMillis();
      client.issueCommand(istrValidatePasswordCmd, nvp);
      long elapsedTime = System.currentTimeMillis() - currTime1;

      if (isTracing())
      {
        trace("============= Last Request Sent=============");
        traceSanitizedRequestLine(client.getLastRequest(), strPassword.trim());
        trace("Elapsed Time (milliseconds): " + elapsedTime);
      }

      if (isTracing()) trace("========= Response Received =========");
      HttpResponseHeader respHeader = client.getLastResponseHeader();
      String            respBody   = client.getLastResponseBody();
      if (isTracing()) trace(respHeader.toString());

      if (respBody != null)
      {
        if (isTracing()) trace("Response from server: '" + respBody + "'.");
        respBody = urlDecodeAndConvertFromUTF8(respBody);
        if (isTracing()) trace("Decoded String: '" + respBody + "'.");

        // Response from the Server - Successful login UserName
        String respCode1 = "1" + NORMAL_SEPARATOR;        
        // The same "1," success rule applies as for auth strings. Other codes fall through to
        // return null.
        if (respBody.startsWith(respCode1))
        {              
           String userName = respBody.trim().substring(respCode1.length());
           return userName;
        }   
      }
    }
    catch (PaymentServerAuthorizationException pse1)
    {
      trace(pse1.toString());
      throw new RealmException();
    }
    catch (PaymentServerCommunicationException pse1)
    {
      trace(pse1.toString());
      throw new RealmException();
    }
    catch (PaymentServerClientException pse2)
    {
      trace(pse2.toString());
      throw new RealmException();
    }
    finally
    {
      try
      {
        if (client != null)
            client.close();
      }
      catch (IOException ioe1)
      {
        if (isTracing()) trace(ioe1.toString());
      }
    }
    
    return null;
  }

  /**
   * Checks presence of a username in the repository and returns a boolean
   *
   * @param userName the userName to verify
   * @return true if user is present otherwise false.
   * @exception RealmException if a unexpected error occurs 
   */
  private boolean verifyUser( String userName ) throws RealmException
  {
      // Retrieve the users whose names hold this one and check whether the user is among them
      UserList ul = getUserNames(userName);
      if (ul == null)
         return false;
      
      // The comparison is exact and case-sensitive, in line with CASESENSITIVE.
      for (int i = 0; i < ul.size(); i++)
      {
         String userid = ul.elementAt(i);
         if( userName.equals(userid) )
            return true;
      }
      return false;
  }

  public boolean isUserInRealm(String logonId, String userFilter)
    throws RealmException
  {
    String methodCall = "isUserInRealm(): ";

    if (userFilter != null)
    {
      if (isTracing())
        trace(methodCall + "Checking for user '" + logonId +
              "' against filter '" + userFilter +"'...");

      // The filter is a plain substring test on the logon id, applied before any cache or server
      // lookup. For example, filter "adm" accepts "sysadmin".
      if (logonId.indexOf(userFilter) == -1)
      {
          return false;
      }
    }

    // check the password cache before asking the server
    if (isTracing())
       trace(methodCall + "Checking ID in cache.");
    PasswordCacheRecord record =
      (PasswordCacheRecord)ihshNamePasswordCache.get(logonId);
    // Any current password record counts as proof that the user exists, whatever password it was
    // cached with.
    if (record != null)
    {
      if (record.isCurrent())
      {
        record.refreshStaleTime();
        return true;
      }

      if (isTracing())
         trace(methodCall + "Removing cached Password for ID " + logonId);
      ihshNamePasswordCache.remove(logonId);
    }

    if (isTracing()) 
        trace(methodCall + "Ask Server to verify the ID: "+ logonId  );

    // This falls back to listing the users that the logon id filters and scanning for an exact,
    // case-sensitive match.
    return verifyUser(logonId);
  }
}
