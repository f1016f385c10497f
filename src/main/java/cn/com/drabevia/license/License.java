/*
 * Reads license records from a GBK-encoded text file, checks a record's certificate against a
 * digest recomputed by LicenseGen, and tells whether its expiry date has passed. The methods share
 * no state: the LicenseBean that loadLicense returns is the input the other two take.
 */
package cn.com.drabevia.license;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * 载入、验证版权认证管理书
 */
public class License {

	/**
	 * 根据文件名读取用户认证文档，并把认证文件的过程数据转换为LicenseBean对象。
	 * @param fileName 文件路径和文件名（如：/etc/license.ini）
	 * @param productName 当前产品名称
	 * @param subProductName 当前子产品名称
	 * @return LicenseBean Java对象，如果没有找到当前产品或当前子产品名称，则返回null。
	 */
	public static LicenseBean loadLicense(String fileName,String productName,String subProductName){
		LicenseBean result=null;
		String s;  //每行内容
		try{
			LicenseBean temp = new LicenseBean();
			// Each record is ten consecutive lines in a fixed order, and blank lines between
			// records are skipped by the length check.
			BufferedReader br=new BufferedReader(new InputStreamReader(new FileInputStream(fileName),"GBK"));
			do{
				s=br.readLine();
				if (s!=null && s.length()!=0){

					temp.setLicenseVersion(s.trim());
					temp.setVersionType(br.readLine().trim());
					temp.setSerialNo(br.readLine().trim());
					temp.setProductName(br.readLine().trim());
					temp.setSubProductName(br.readLine().trim());
					temp.setCustomerName(br.readLine().trim());
					// The seventh line must be a decimal integer, since a NumberFormatException is
					// not caught here and leaves the method.
					temp.setCustomerCount(Integer.parseInt(br.readLine().trim()));
					temp.setIssuanceDate(br.readLine().trim());
					temp.setTimeOut(br.readLine().trim());
					temp.setCertificate(br.readLine().trim());

					// One temp object is refilled for every record, and the first record whose
					// product and sub-product both match ends the scan.
					if (temp.getProductName().equals(productName) && temp.getSubProductName().equals(subProductName)){
						result = temp;
						break;
					}
				}
			}while(s!=null);
			br.close();
		}catch(FileNotFoundException e){
			e.printStackTrace();
		}catch(IOException e){
			e.printStackTrace();
		}
		// Stays null when the file is missing or unreadable, or when no record matches.
		return result;
	}

	/**
	 * 验证版权
	 * @param lb LicenseBean Java对象
	 * @return 成功返回true，失败返回false。
	 */
	public static boolean validateLicense(LicenseBean lb){
		if (lb==null) return false;
		try{
			// The certificate is accepted only if it equals a digest recomputed from the other
			// fields; any exception, including a null record inside generateLicense, gives false.
			String s=LicenseGen.generateLicense(lb);
			if (s!=null && s.equals(lb.getCertificate())){
				return true;
			}
		}catch(UnsupportedEncodingException e){
			e.printStackTrace();
		}catch(Exception e){
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 判断版权是否过期
	 * @param lb LicenseBean Java对象
	 * @return 未过期返回false，已过期返回true
	 */
	public static boolean isExpired(LicenseBean lb){
		if (lb.getTimeOut().equals("never"))
			return false;

		// Apart from "never", timeOut is read as yyyyMMdd: the first four digits are the year, the
		// next two the month, and the rest the day.
		int expiredYear=Integer.parseInt(lb.getTimeOut().substring(0,4));
		int expiredMonth=Integer.parseInt(lb.getTimeOut().substring(4,6));
		int expiredDay=Integer.parseInt(lb.getTimeOut().substring(6));

		Calendar cal=new GregorianCalendar();
		int year=cal.get(Calendar.YEAR);
		// Calendar.MONTH counts from zero, so one is added to match the file's 1 to 12 months.
		int month=cal.get(Calendar.MONTH)+1;
		int day=cal.get(Calendar.DAY_OF_MONTH);

		// Fields are compared from year down to day; when all three are equal the result is true,
		// so a license is already expired on its expiry day.
		if (year>expiredYear) return true; else
		if (year<expiredYear) return false; else

		if (month>expiredMonth) return true; else
		if (month<expiredMonth) return false; else

		if (day>expiredDay) return true; else
		if (day<expiredDay) return false; else
		return true;
    }
}
