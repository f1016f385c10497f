/*
 * Holds the XML element names that LicenseReader compares against local names while parsing a
 * decrypted license, plus a header string; LicenseReader implements this interface so it can use
 * the names unqualified.
 */
package cn.com.drabevia.license;

public interface LicenseConstants {


    String BaseInfo = "BaseInfo";
    String ProductLineName = "ProductLineName";
    String ProductLineID = "ProductLineID";
    String ProductName = "ProductName";
    String ProductID = "ProductID";
    String Fields = "Fields";
    String Field = "Field";
    String Key = "Key";
    String Desp = "Desp";
    String Value = "Value";
    String IssuingDate = "IssuingDate";
    String ExpirationDate = "ExpirationDate";
    String Version = "Version";
    String SerialID = "SerialID";
    String CopyrightNotice = "CopyrightNotice";
    String Customer = "Customer";
    String LicenseType = "LicenseType";
    String ErrorMsg = "ErrorMsg";
    String Products = "Products";
    String Product = "Product";

    String HEADER_LIC = "AGREELICENSE";

}
